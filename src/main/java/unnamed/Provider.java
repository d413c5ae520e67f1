package unnamed;

public class Provider {

    // hands back what it is given
    public static String resolve(String value) {
        return value;
    }
}
