package unnamed;

public class PendingRecordStore {

    // hands back what it is given
    public static String decodeText(String value) {
        return value;
    }
}
