package unnamed;

public class PermissionLabels {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }
}
