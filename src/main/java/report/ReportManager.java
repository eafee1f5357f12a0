package report;

/**
 * Holds the app key under which usage reports are filed.
 */
public class ReportManager {
    private static ReportManager instance;

    private String appKey;

    public static synchronized ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void init(String appKey) {
        this.appKey = appKey;
    }
}
