/*
 * Ref and Flag wrap a field, or a no-argument boolean method, that is looked up by name on each
 * call, and they swallow any failure. Ctor and Parse reach PackageParser's private constructor and
 * parsePackage the same way but throw IllegalStateException on failure; collect only logs its
 * failures. The static handles cover the parser's callback, a package's signatures and signing
 * details, and the certificate arrays held in those details.
 */
package unnamed;

import android.content.pm.PackageParser;
import android.content.pm.Signature;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

// The hidden members of the platform's PackageParser that PackageInfoUtils reaches by reflection.
// A member this Android version lacks reads as null (false for a flag) and is not written.
public class PackageParserReflect {

    public static class Ref<T> {
        private final String className;
        private final String name;

        Ref(String className, String name) {
            this.className = className;
            this.name = name;
        }

        /**
         * The class and field are looked up again on every call, with no caching. The field is
         * made accessible so that private members can be read and written.
         */
        private Field field() throws Exception {
            Field f = Class.forName(className).getDeclaredField(name);
            f.setAccessible(true);
            return f;
        }

        @SuppressWarnings("unchecked")
        public T get(Object target) {
            try {
                return (T) field().get(target);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Ignores its argument and reads the field with a null target, which suits static fields
         * such as ActivityThread's sPackageManager.
         */
        public T getValue(Object unused) {
            return get(null);
        }

        public void set(Object target, Object value) {
            try {
                field().set(target, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class Flag {
        private final String method;

        Flag(String method) {
            this.method = method;
        }

        public boolean get(Object target) {
            try {
                // A null target gives false without any call. A null result makes the unboxing
                // cast throw, and the catch turns that into false as well.
                return target != null && (Boolean) target.getClass().getMethod(method).invoke(target);
            } catch (Exception e) {
                return false;
            }
        }
    }

    public static class Ctor {
        public PackageParser newInstance() {
            try {
                Constructor<PackageParser> c = PackageParser.class.getDeclaredConstructor();
                c.setAccessible(true);
                // Failures here are rethrown as an unchecked IllegalStateException, unlike Ref,
                // which returns null.
                return c.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static class Parse {
        public PackageParser.Package invoke(PackageParser parser, File file, int flags) {
            try {
                // Only the parsePackage(File, int) overload is tried. Where it is absent, the call
                // throws IllegalStateException wrapping the reflection error.
                Method m = PackageParser.class.getDeclaredMethod("parsePackage", File.class, int.class);
                m.setAccessible(true);
                return (PackageParser.Package) m.invoke(parser, file, flags);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final String PARSER = "android.content.pm.PackageParser";
    /**
     * SigningDetails is a nested class of PackageParser, so it is named with $ as Class.forName
     * requires.
     */
    private static final String SIGNING = PARSER + "$SigningDetails";

    public static final Ctor constructor = new Ctor();
    public static final Parse parseMethod = new Parse();
    public static final Ref<Object> packageManagerField = new Ref<>(PARSER, "mCallback");
    public static final Ref<Signature[]> signatures = new Ref<>(PARSER + "$Package", "mSignatures");

    public static class ActivityThreadReflect {
        public static final Ref<Object> sPackageManager = new Ref<>("android.app.ActivityThread", "sPackageManager");
    }

    public static class PackageExtras {
        public static final Ref<Object> extrasField = new Ref<>(PARSER + "$Package", "mSigningDetails");
    }

    public static class SignatureFields {
        public static final Flag singleSignatureFlag = new Flag("hasPastSigningCertificates");
        public static final Ref<Signature[]> signatureArray = new Ref<>(SIGNING, "pastSigningCertificates");
        public static final Flag multiSignatureFlag = new Flag("hasSignatures");
        public static final Ref<Signature[]> signatureList = new Ref<>(SIGNING, "signatures");
    }

    // reads the package's certificates into it
    public static void collect(PackageParser parser, PackageParser.Package pkg, int flags) {
        try {
            // collectCertificates is invoked as a static method with a (Package, boolean)
            // signature; any nonzero flags become true.
            Method m = PackageParser.class.getDeclaredMethod("collectCertificates", PackageParser.Package.class, boolean.class);
            m.setAccessible(true);
            m.invoke(null, pkg, flags != 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
