package unnamed;

/**
 * Crypto Exception
 */

public class CryptoException extends RuntimeException {

    private static final long serialVersionUID = -6213149635297151442L;

    /**
     * Constructor
     */
    public CryptoException() {
        super();
    }

    /**
     * Constructor
     *
     * @param message error message
     */
    public CryptoException(String message) {
        super(message);
    }

    /**
     * Constructor
     *
     * @param message error message
     * @param cause cause
     */
    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor
     *
     * @param cause cause
     */
    public CryptoException(Throwable cause) {
        super(cause);
    }
}
