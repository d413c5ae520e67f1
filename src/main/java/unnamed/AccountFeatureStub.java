package unnamed;

import android.content.Context;

public class AccountFeatureStub extends BinderServiceHook {

    public AccountFeatureStub(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return PackageManagerHook.resolve("");
    }

    @Override
    public String getBinderName() {
        return ParsedPackageCache.resolve("");
    }

    // Each hooked method answers with the fixed value given to its handler.
    @Override
    protected void registerMethods() {
        addMethod(ParsedPackageCache.resolve(""), new StaticResultHook(context, new int[0]));
        addMethod(PackageManagerHook.resolve(""), new StaticResultHook(context, 0));
        addMethod(ParsedPackageCache.resolve(""), new StaticResultHook(context, 0));
        addMethod(PackageManagerHook.resolve(""), new StaticResultHook(context, 0));
        addMethod(ParsedPackageCache.resolve(""), new StaticResultHook(context, 0));
        addMethod(PackageManagerHook.resolve(""), new StaticResultHook(context, 0));
        addMethod(ParsedPackageCache.resolve(""), new StaticResultHook(context, null));
        addMethod(PackageManagerHook.resolve(""), new StaticResultHook(context, null));
        addMethod(ParsedPackageCache.resolve(""), new StaticResultHook(context, null));
        addMethod(PackageManagerHook.resolve(""), new StaticResultHook(context, 0));
        addMethod(ParsedPackageCache.resolve(""), new StaticResultHook(context, 0));
        addMethod(PackageManagerHook.resolve(""), new StaticResultHook(context, null));
        addMethod(ParsedPackageCache.resolve(""), new StaticResultHook(context, 0));
        addMethod(PackageManagerHook.resolve(""), new StaticResultHook(context, 0));
        addMethod(ParsedPackageCache.resolve(""), new StaticResultHook(context, 0));
        addMethod(PackageManagerHook.resolve(""), new StaticResultHook(context, null));
        addMethod(ParsedPackageCache.resolve(""), new StaticResultHook(context, null));
        addMethod(PackageManagerHook.resolve(""), new StaticResultHook(context, false));
        addMethod(ParsedPackageCache.resolve(""), new StaticResultHook(context, 0));
        addMethod(PackageManagerHook.resolve(""), new StaticResultHook(context, false));
        addMethod(ParsedPackageCache.resolve(""), new StaticResultHook(context, 0));
        addMethod(PackageManagerHook.resolve(""), new StaticResultHook(context, 0));
        addMethod(ParsedPackageCache.resolve(""), new StaticResultHook(context, new int[0]));
        addMethod(PackageManagerHook.resolve(""), new StaticResultHook(context, false));
    }
}
