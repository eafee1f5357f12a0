/*
 * Page with a back arrow and a resource title that lists stored chat messages. The list is filled
 * once, from ChatMessageDao.queryAll, when the view is built.
 */
package chathistory;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalravio.chatmoss.R;
import com.jalravio.chatmoss.model.ChatMessageModel;

import adapter.CellAdapter;

import db.ChatMessageDao;

import fragment.BaseFragment;

/**
 * Every saved message, newest first, in the home chat's cells.
 */
public class HistoryFragment extends BaseFragment {

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public boolean initTitleBar() {
        setTitle(getString(R.string.history_title));
        showBack();
        return true;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        RecyclerView list = view.findViewById(R.id.rv_history_list);
        // The listener is null, so rows do not react to taps. The shared home cell layout must
        // have a root cell that binds ChatMessageModel.
        CellAdapter<ChatMessageModel> adapter = new CellAdapter<>(context, R.layout.item_home_list_cell, null);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Reads the database on the main thread. Messages saved later appear only when the view is
        // built again.
        adapter.setData(ChatMessageDao.getInstance().queryAll(), true);
    }
}
