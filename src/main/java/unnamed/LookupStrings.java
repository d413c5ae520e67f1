package unnamed;

public class LookupStrings {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }
}
