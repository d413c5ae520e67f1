package unnamed;

public class TextCipher {

    // hands back what it is given
    public static String decodeText(String value) {
        return value;
    }
}
