import javax.microedition.rms.RecordStore;

/**
 * Opens and closes one record store by name. A store that holds no record yet gets its default
 * data from createDefaultData when it is opened.
 */
public abstract class BaseRMS {

    private String rmsName;
    private RecordStore recordStore;

    public BaseRMS(String rmsName) {
        this.rmsName = rmsName;
    }

    public void open() throws Exception {
        recordStore = RecordStore.openRecordStore(rmsName, true);
        if (recordStore.getNumRecords() == 0) {
            createDefaultData();
        }
    }

    public void close() throws Exception {
        recordStore.closeRecordStore();
        recordStore = null;
    }

    public RecordStore getRecordStore() {
        return recordStore;
    }

    public String getRMSName() {
        return rmsName;
    }

    protected abstract void loadData() throws Exception;

    abstract void createDefaultData() throws Exception;

    abstract void updateData() throws Exception;
}
