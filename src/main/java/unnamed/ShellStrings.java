package unnamed;

public class ShellStrings {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }
}
