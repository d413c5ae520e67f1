package unnamed;

public class PrefsStore {

    // hands back what it is given
    public static String unscramble(String value) {
        return value;
    }
}
