package unnamed;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.content.Context;
import android.os.Bundle;

import com.welnovo.lib.NameResolver;

import java.lang.reflect.Method;

public class AccountManagerStub extends BinderServiceHook {

    ClientLock clientLock = ClientLock.getInstance();

    public AccountManagerStub(Context context) {
        super(context);
    }


    @Override
    public String getServiceName() {
        return Provider.resolve("");
    }

    @Override
    public String getBinderName() {
        return NameResolver.resolve("");
    }

    @Override
    protected void registerMethods() {
        addMethod(NameResolver.resolve(""), new GetAccountHandler(context));
        addMethod(Provider.resolve(""), new GetUserDataHandler(context));
        addMethod(NameResolver.resolve(""), new GetAccountsHandler(context));
        addMethod(Provider.resolve(""), new GetAccountsByTypeHandler(context));
        addMethod(NameResolver.resolve(""), new GetAccountsNullHandler(context));
        addMethod(Provider.resolve(""), new GetAccountsByFeatureHandler(context));
        addMethod(NameResolver.resolve(""), new GetAuthenticatorTypesHandler(context));
        addMethod(Provider.resolve(""), new HasFeaturesForAccountHandler(context));
        addMethod(NameResolver.resolve(""), new GetAccountsByFeaturesHandler(context));
        addMethod(Provider.resolve(""), new AddAccountExplicitlyHandler(context));
        addMethod(NameResolver.resolve(""), new ConfirmCredentialsHandler(context));
        addMethod(Provider.resolve(""), new UpdateCredentialsHandler(context));
        addMethod(NameResolver.resolve(""), new IsAccountRemovedHandler(context));
        addMethod(Provider.resolve(""), new SetUserDataHandler(context));
        addMethod(NameResolver.resolve(""), new PeekAuthTokenHandler(context));
        addMethod(Provider.resolve(""), new InvalidateAuthTokenHandler(context));
        addMethod(NameResolver.resolve(""), new ClearPasswordHandler(context));
        addMethod(Provider.resolve(""), new RemoveAccountHandler(context));
        addMethod(NameResolver.resolve(""), new SetPasswordHandler(context));
        addMethod(Provider.resolve(""), new ConfirmCredentialsFullHandler(context));

        addMethod(NameResolver.resolve(""), new AddAccountFullAltHandler(context));
        addMethod(Provider.resolve(""), new AddAccountFullHandler(context));
        addMethod(NameResolver.resolve(""), new GetAuthTokenFullHandler(context));
        addMethod(Provider.resolve(""), new HasFeaturesHandler(context));
        addMethod(NameResolver.resolve(""), new AddAccountHandler(context));
        addMethod(Provider.resolve(""), new AccountExistsHandler(context));
        addMethod(NameResolver.resolve(""), new GetAuthTokenByTypeHandler(context));
        addMethod(Provider.resolve(""), new GetAuthTokenAsyncHandler(context));
        addMethod(NameResolver.resolve(""), new GetPasswordHandler(context));

    }

    class GetAccountHandler extends MethodProxy {

        public GetAccountHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            Account account = (Account) args[0];
            setResult(clientLock.getAccount(account));
            return true;
        }
    }

    class GetUserDataHandler extends MethodProxy {

        public GetUserDataHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            Account account = (Account) args[0];
            String key = (String) args[1];
            setResult(clientLock.getUserData(account, key));
            return true;
        }
    }

    class GetAccountsHandler extends MethodProxy {

        public GetAccountsHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            setResult(clientLock.getAccounts());
            return true;
        }
    }

    class GetAccountsByTypeHandler extends MethodProxy {

        public GetAccountsByTypeHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            String type = (String) args[0];
            setResult(clientLock.getAccountsByType(type));

            return true;
        }
    }

    class GetAccountsNullHandler extends MethodProxy {

        public GetAccountsNullHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            setResult(clientLock.getAccountsByType(null));
            return true;
        }
    }

    class GetAccountsByFeatureHandler extends MethodProxy {

        public GetAccountsByFeatureHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            String feature = (String) args[0];

            setResult(clientLock.getAccountsByType(feature));

            return true;
        }
    }

    class GetAuthenticatorTypesHandler extends MethodProxy {

        public GetAuthenticatorTypesHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            int userId = (Integer) args[0];
            setResult(clientLock.getAuthenticatorTypes(userId));

            return true;
        }
    }

    class HasFeaturesForAccountHandler extends MethodProxy {

        public HasFeaturesForAccountHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String[] features = (String[]) args[2];


            clientLock.hasFeaturesForAccount(response, account, features);

            setResult(0);
            return true;
        }
    }

    class GetAccountsByFeaturesHandler extends MethodProxy {

        public GetAccountsByFeaturesHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String type = (String) args[1];
            String[] features = (String[]) args[2];

            clientLock.getAccountsByFeatures(response, type, features);

            setResult(0);
            return true;
        }
    }

    class AddAccountExplicitlyHandler extends MethodProxy {

        public AddAccountExplicitlyHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            Account account = (Account) args[0];
            String password = (String) args[1];
            Bundle extras = (Bundle) args[2];

            setResult(clientLock.addAccountExplicitly(account, password, extras));

            return true;
        }
    }

    class ConfirmCredentialsHandler extends MethodProxy {

        public ConfirmCredentialsHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            boolean expectActivityLaunch = (Boolean) args[2];


            clientLock.confirmCredentials(response, account, expectActivityLaunch);

            setResult(0);
            return true;
        }
    }

    class UpdateCredentialsHandler extends MethodProxy {

        public UpdateCredentialsHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String authTokenType = (String) args[2];
            boolean expectActivityLaunch = (Boolean) args[3];
            Bundle options = (Bundle) args[4];

            clientLock.updateCredentials(response, account, authTokenType, expectActivityLaunch, options);

            setResult(0);
            return true;
        }
    }

    class IsAccountRemovedHandler extends MethodProxy {

        public IsAccountRemovedHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            Account account = (Account) args[0];

            setResult(clientLock.isAccountRemoved(account));
            return true;
        }
    }

    class SetUserDataHandler extends MethodProxy {

        public SetUserDataHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            Account account = (Account) args[0];
            String key = (String) args[1];
            String value = (String) args[2];

            clientLock.setUserData(account, key, value);
            setResult(0);

            return true;
        }
    }

    class PeekAuthTokenHandler extends MethodProxy {

        public PeekAuthTokenHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {


            Account account = (Account) args[0];
            String authTokenType = (String) args[1];

            setResult(clientLock.peekAuthToken(account, authTokenType));

            return true;
        }
    }

    class InvalidateAuthTokenHandler extends MethodProxy {

        public InvalidateAuthTokenHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {


            Account account = (Account) args[0];
            String authToken = (String) args[1];
            String tokenPass = (String) args[2];

            clientLock.invalidateAuthToken(account, authToken, tokenPass);
            setResult(0);

            return true;
        }
    }

    class ClearPasswordHandler extends MethodProxy {

        public ClearPasswordHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {


            Account account = (Account) args[0];
            String pass = (String) args[1];

            clientLock.clearPassword(account, pass);
            setResult(0);
            return true;
        }
    }

    class RemoveAccountHandler extends MethodProxy {

        public RemoveAccountHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            Account account = (Account) args[0];
            clientLock.removeAccount(account);
            setResult(0);

            return true;
        }
    }

    class SetPasswordHandler extends MethodProxy {

        public SetPasswordHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            Account account = (Account) args[0];
            String pass = (String) args[1];
            String accountType = (String) args[2];

            clientLock.setPassword(account, pass, accountType);
            setResult(0);

            return true;
        }
    }

    class ConfirmCredentialsFullHandler extends MethodProxy {

        public ConfirmCredentialsFullHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {


            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String authTokenType = (String) args[2];
            boolean expectActivityLaunch = (Boolean) args[3];
            boolean requireUserAction = (Boolean) args[4];
            Bundle options = (Bundle) args[5];

            clientLock.confirmCredentialsFull(response, account, authTokenType, expectActivityLaunch, requireUserAction, options);
            setResult(0);

            return true;
        }
    }

    class AddAccountFullAltHandler extends MethodProxy {

        public AddAccountFullAltHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String accountType = (String) args[1];
            String authTokenType = (String) args[2];
            String[] requiredFeatures = (String[]) args[3];
            boolean expectActivityLaunch = (Boolean) args[4];
            Bundle options = (Bundle) args[5];

            clientLock.addAccountFull(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, options);
            setResult(0);

            return true;
        }
    }

    class AddAccountFullHandler extends MethodProxy {

        public AddAccountFullHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {


            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String accountType = (String) args[1];
            String authTokenType = (String) args[2];
            String[] requiredFeatures = (String[]) args[3];
            boolean expectActivityLaunch = (Boolean) args[4];
            Bundle extras = (Bundle) args[5];


            clientLock.addAccountFull(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, extras);
            setResult(0);

            return true;
        }
    }

    class GetAuthTokenFullHandler extends MethodProxy {

        public GetAuthTokenFullHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String authTokenType = (String) args[2];
            boolean notifyOnAuthFailure = (Boolean) args[3];
            Bundle options = (Bundle) args[4];

            clientLock.getAuthTokenFull(response, account, authTokenType,
                    notifyOnAuthFailure, options);

            setResult(0);
            return true;
        }
    }

    class AddAccountHandler extends MethodProxy {

        public AddAccountHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            Bundle extras = (Bundle) args[2];
            boolean requiresNewTask = (Boolean) args[3];

            clientLock.addAccount(response, account, extras, requiresNewTask);
            setResult(0);

            return true;
        }
    }

    class GetAuthTokenByTypeHandler extends MethodProxy {

        public GetAuthTokenByTypeHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {


            IAccountManagerResponse callback = (IAccountManagerResponse) args[0];
            String url = (String) args[1];
            String pass = (String) args[2];

            clientLock.getAuthTokenByType(callback, url, pass);
            setResult(0);
            return true;
        }
    }

    class AccountExistsHandler extends MethodProxy {

        public AccountExistsHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            Account account = (Account) args[0];

            setResult(clientLock.accountExists(account));
            return true;
        }
    }

    class HasFeaturesHandler extends MethodProxy {

        public HasFeaturesHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String accountType = (String) args[1];
            boolean expectActivity = (Boolean) args[2];


            clientLock.hasFeatures(response, accountType, expectActivity);
            setResult(0);
            return true;
        }
    }

    class GetAuthTokenAsyncHandler extends MethodProxy {

        public GetAuthTokenAsyncHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String pass = (String) args[2];


            clientLock.getAuthTokenAsync(response, account, pass);
            setResult(0);

            return true;
        }
    }

    class GetPasswordHandler extends MethodProxy {

        public GetPasswordHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean invoke(Object proxy, Method method, Object[] args) {

            Account account = (Account) args[0];

            setResult(clientLock.getPassword(account));
            return true;
        }
    }

}
