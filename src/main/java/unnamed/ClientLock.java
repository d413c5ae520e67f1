/*
 * Keeps accounts in memory in one process-wide instance, each with a password, user data and
 * tokens, and answers AccountManager-style requests from them. Insertion order is kept, so lists
 * come back in the order accounts were added. The data methods are synchronized on the instance;
 * the response methods call them and then report through the IAccountManagerResponse, where a
 * failed remote call is only printed.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Stands in for the engine's account service: its apps' accounts, apart from the device's. No
// account authenticator runs in the engine, so what needs one (adding an account through it, asking
// it for a token or a check) answers that it is not supported.
public class ClientLock {
    private static final ClientLock instance = new ClientLock();

    /**
     * Per-account state; userData and authTokens start empty and live only as long as the
     * account's key stays in accounts.
     */
    private static class Entry {
        String password;
        final Map<String, String> userData = new HashMap<>();
        final Map<String, String> authTokens = new HashMap<>();
    }

    /**
     * Keyed by Account, whose equality uses name and type, so two Account objects with the same
     * name and type are one entry.
     */
    private final Map<Account, Entry> accounts = new LinkedHashMap<>();
    /**
     * Accounts removed since their last add, so isAccountRemoved tells a removed account from one
     * never added.
     */
    private final Set<Account> removed = new HashSet<>();

    public static ClientLock getInstance() {
        return instance;
    }

    public synchronized Account getAccount(Account account) {
        // Returns the argument itself, not the stored key; the two are equal by name and type.
        return accounts.containsKey(account) ? account : null;
    }

    public synchronized boolean accountExists(Account account) {
        return accounts.containsKey(account);
    }

    public synchronized Account[] getAccounts() {
        return accounts.keySet().toArray(new Account[0]);
    }

    // all the accounts for a null type
    public synchronized Account[] getAccountsByType(String type) {
        List<Account> found = new ArrayList<>();
        for (Account account : accounts.keySet()) {
            if (type == null || type.equals(account.type)) {
                found.add(account);
            }
        }
        return found.toArray(new Account[0]);
    }

    public synchronized boolean addAccountExplicitly(Account account, String password, Bundle extras) {
        // A null or duplicate account is refused without touching the stored one, so its password,
        // data and tokens are kept.
        if (account == null || accounts.containsKey(account)) {
            return false;
        }
        Entry entry = new Entry();
        entry.password = password;
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Extras are copied through getString, so a value that is not a string is stored
                // as null.
                entry.userData.put(key, extras.getString(key));
            }
        }
        accounts.put(account, entry);
        // Adding an account again clears its removed mark.
        removed.remove(account);
        return true;
    }

    public synchronized void removeAccount(Account account) {
        // Only an account that existed is marked, so removing an unknown account leaves
        // isAccountRemoved false.
        if (accounts.remove(account) != null) {
            removed.add(account);
        }
    }

    public synchronized boolean isAccountRemoved(Account account) {
        return removed.contains(account);
    }

    public synchronized String getPassword(Account account) {
        Entry entry = accounts.get(account);
        return entry == null ? null : entry.password;
    }

    public synchronized void setPassword(Account account, String password, String accountType) {
        Entry entry = accounts.get(account);
        if (entry != null) {
            entry.password = password;
            // A new password drops every cached token of the account, so peekAuthToken answers
            // null for all token types afterwards.
            entry.authTokens.clear();
        }
    }

    public synchronized void clearPassword(Account account, String password) {
        // The given password is ignored and null is set, which also clears tokens; a null account
        // finds no entry and changes nothing.
        setPassword(account, null, account == null ? null : account.type);
    }

    public synchronized String getUserData(Account account, String key) {
        Entry entry = accounts.get(account);
        return entry == null ? null : entry.userData.get(key);
    }

    public synchronized void setUserData(Account account, String key, String value) {
        Entry entry = accounts.get(account);
        if (entry != null) {
            entry.userData.put(key, value);
        }
    }

    public synchronized String peekAuthToken(Account account, String authTokenType) {
        Entry entry = accounts.get(account);
        return entry == null ? null : entry.authTokens.get(authTokenType);
    }

    public synchronized void invalidateAuthToken(Account account, String authToken, String tokenType) {
        Entry entry = accounts.get(account);
        if (entry != null) {
            // Collection.remove on the values view drops one mapping whose token equals the given
            // one; an unknown token changes nothing.
            entry.authTokens.values().remove(authToken);
        }
    }

    public void hasFeaturesForAccount(IAccountManagerResponse response, Account account, String[] features) {
        unsupported(response);
    }

    public void getAccountsByFeatures(IAccountManagerResponse response, String type, String[] features) {
        Bundle result = new Bundle();
        result.putParcelableArray(AccountManager.KEY_ACCOUNTS,
                features == null || features.length == 0 ? getAccountsByType(type) : new Account[0]);
        answer(response, result);
    }

    public void confirmCredentials(IAccountManagerResponse response, Account account, boolean expectActivityLaunch) {
        unsupported(response);
    }

    public void updateCredentials(IAccountManagerResponse response, Account account, String authTokenType,
                                  boolean expectActivityLaunch, Bundle options) {
        unsupported(response);
    }

    // no authenticator runs in the engine
    public AuthenticatorDescription[] getAuthenticatorTypes(int userId) {
        return new AuthenticatorDescription[0];
    }

    public void confirmCredentialsFull(IAccountManagerResponse response, Account account, String authTokenType,
                                       boolean expectActivityLaunch, boolean requireUserAction, Bundle options) {
        unsupported(response);
    }

    public void addAccountFull(IAccountManagerResponse response, String accountType, String authTokenType,
                               String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) {
        unsupported(response);
    }

    public void addAccount(IAccountManagerResponse response, Account account, Bundle extras, boolean requiresNewTask) {
        Bundle result = new Bundle();
        // Adds with no password; the boolean result is false when the account is null or already
        // present.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, addAccountExplicitly(account, null, extras));
        answer(response, result);
    }

    // a token the engine already holds, or no answer without an authenticator
    public void getAuthTokenFull(IAccountManagerResponse response, Account account, String authTokenType,
                                 boolean notifyOnAuthFailure, Bundle options) {
        // Only a token already stored is answered; a null account also yields null here and takes
        // the error path, so account is non-null below.
        String token = peekAuthToken(account, authTokenType);
        if (token == null) {
            unsupported(response);
            return;
        }
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, token);
        answer(response, result);
    }

    public void getAuthTokenAsync(IAccountManagerResponse response, Account account, String authTokenType) {
        getAuthTokenFull(response, account, authTokenType, false, null);
    }

    public void getAuthTokenByType(IAccountManagerResponse response, String accountType, String authTokenType) {
        Account[] found = getAccountsByType(accountType);
        if (found.length == 0) {
            unsupported(response);
        } else {
            // Uses the first account of the type in insertion order; a null type takes the first
            // account of any type.
            getAuthTokenFull(response, found[0], authTokenType, false, null);
        }
    }

    public void hasFeatures(IAccountManagerResponse response, String accountType, boolean expectActivityLaunch) {
        unsupported(response);
    }

    /**
     * Delivers a result; a RemoteException is printed and the caller receives nothing.
     */
    private static void answer(IAccountManagerResponse response, Bundle result) {
        try {
            response.onResult(result);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private static void unsupported(IAccountManagerResponse response) {
        try {
            // Every request that would need an authenticator ends here with
            // ERROR_CODE_UNSUPPORTED_OPERATION and a fixed message.
            response.onError(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, "no authenticator in the engine");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
