package unnamed;

public class ReflectiveCall {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }
}
