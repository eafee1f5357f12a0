/*
 * Wraps each page's own layout in a shared frame with a title bar and runs page setup through
 * overridable hooks. onCreateView inflates the frame, finds the title views, inflates getLayoutId
 * into the content container, and then calls the hooks. The title setters use views found there,
 * so they work only from the hooks onward. A main-thread Handler routes messages to handleMessage,
 * which subclasses override to act on them.
 */
package fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalravio.chatmoss.R;

/**
 * Page base: the page layout sits under a title bar (left icon, title, right icon) that shows
 * when initTitleBar returns true. Hooks run in order: initArgs, initTitleBar, initView.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, which runs before onCreateView, so every hook can use it.
     */
    protected Context context;

    private View titleBar;
    private ImageView leftIcon;
    private TextView titleText;
    private ImageView rightIcon;
    /**
     * handleMessage serves as the Handler's callback; returning false passes the message on to the
     * Handler's own handling.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_base, container, false);
        titleBar = root.findViewById(R.id.title_bar);
        leftIcon = root.findViewById(R.id.iv_title_left);
        titleText = root.findViewById(R.id.tv_title);
        rightIcon = root.findViewById(R.id.iv_title_right);
        // attachToRoot is true, so the page's views are added straight into the content container
        // and the returned view is not needed.
        inflater.inflate(getLayoutId(), (ViewGroup) root.findViewById(R.id.fl_base_content), true);
        initArgs();
        // The bar is GONE unless initTitleBar returns true, so a page without a title bar takes no
        // space for it.
        titleBar.setVisibility(initTitleBar() ? View.VISIBLE : View.GONE);
        // Receives the frame root, so findViewById reaches both the page's views and the title
        // bar.
        initView(root);
        return root;
    }

    protected abstract int getLayoutId();

    protected void initArgs() {
    }

    public boolean initTitleBar() {
        return false;
    }

    protected void initView(View view) {
    }

    public void setTitle(String title) {
        // titleText is found in onCreateView, so calling this earlier throws NullPointerException.
        titleText.setText(title);
    }

    public void setLeftIcon(int resId, View.OnClickListener listener) {
        leftIcon.setImageResource(resId);
        leftIcon.setOnClickListener(listener);
    }

    public void setRightIcon(int resId, View.OnClickListener listener) {
        rightIcon.setImageResource(resId);
        rightIcon.setOnClickListener(listener);
    }

    public void showBack() {
        // Back finishes the whole host activity; it does not pop a fragment.
        setLeftIcon(R.mipmap.back_light, v -> getActivity().finish());
    }

    /**
     * A handler on the main thread whose messages go to handleMessage.
     */
    public Handler getHandler() {
        // Messages sent or posted here run on the main thread.
        return handler;
    }

    protected boolean handleMessage(Message msg) {
        return false;
    }
}
