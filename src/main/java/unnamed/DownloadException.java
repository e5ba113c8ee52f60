/*
 * Checked exception that carries an integer error code alongside an optional message and cause;
 * DownloadCallback.onError receives it.
 */
package unnamed;

public class DownloadException extends Exception {
    private int errorCode;
    private String message;

    /**
     * Leaves errorCode at 0, with no message and no cause.
     */
    public DownloadException() {
    }

	public DownloadException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
		this.message = message;
	}

	public DownloadException(int errorCode, Throwable cause) {
		super(cause);
		this.errorCode = errorCode;
	}

	public DownloadException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
		this.message = message;
	}

	public int getErrorCode () {
		return errorCode;
	}
}
