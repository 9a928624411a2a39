/**
 * Keeps one play counter, countPlay, in record 1 of the named record store, with a default of 5.
 * Each public operation opens the store, reads or writes record 1 as the counter's decimal text,
 * and closes the store again. loadScores and saveStage wrap failures in a new Exception with a
 * message. createDefaultData adds the first record, but updates call setRecord on record 1, so
 * that record must already exist.
 */
public class RecordGames extends BaseRMS{

    int countPlay;

    public RecordGames(String rmsName) {
        super(rmsName);
        initValues();
    }

    public void initValues() {
        countPlay = 5;
    }
    
	public void loadScores() throws Exception{
		try{
            open();
            loadData();
            if(getRecordStore() != null) {
                close();
            }
        }catch(Exception e){
            throw new Exception("Error loading Scores" + e); 
        }
    }

    /**
     * Sets countPlay back to 5 and stores it in record 1.
     */
    public void reset() throws Exception {
        open();
        initValues();
        updateData();
        if(getRecordStore() != null) {
            close();
        }
    }

    public void saveStage(int delta, boolean increase) throws Exception {
        try {
            open();
            if(increase) {
                // The counter changes by delta in the direction set by increase; for example, 5
                // with delta 1 and increase false becomes 4. There is no lower bound.
                countPlay += delta;
            }else {
                countPlay -= delta;
            }
            saveStageData();
            if(getRecordStore() != null) {
                close();
            }
        }catch(Exception e) {
            throw new Exception(getRMSName() + "error save stage::" + e);
        }
    }

    protected void loadData() throws Exception {
        String s = new String(getRecordStore().getRecord(1));
        // Non-numeric record content makes parseInt throw, which loadScores reports as "Error
        // loading Scores".
        countPlay = Integer.parseInt(s);
    }

    void createDefaultData() throws Exception {
        String s = Integer.toString(countPlay);
        byte[] rc = s.getBytes();
        getRecordStore().addRecord(rc,0,rc.length);
    }

    void updateData() throws Exception {
        saveStageData();
    }

    void saveStageData() throws Exception {
        String s = Integer.toString(countPlay);
        byte[] rc = s.getBytes();
        getRecordStore().setRecord(1,rc,0,rc.length);
    }
}
