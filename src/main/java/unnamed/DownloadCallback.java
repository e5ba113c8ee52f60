/*
 * Callback interface receiving download lifecycle events: start, progress, buffer changes, errors,
 * stop, pause, resume and completion.
 */
package unnamed;

public interface DownloadCallback
{

	void onStart();

	void onProgress(long fileSize, long downloadedSize, int progress);

	void onBufferChanged(long downloadedSize, boolean buffering);

	void onError(DownloadException error);

	void onStop();

	void onPause();

	void onResume();

	void onComplete();
}
