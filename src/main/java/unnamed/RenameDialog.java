package unnamed;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.solrovia.videodownloaderforinstagram.R;

import java.io.File;

/**
 * Lets the user edit a saved file's name; the listener gets the new file's path in the same
 * folder and with the same extension, or the blank name when the field was left empty.
 */
public class RenameDialog {
    public interface OnRenameListener {
        void onRename(String path);
    }

    private final Activity activity;
    private final String folder;
    private final String extension;
    private String fileName;
    private OnRenameListener listener;

    public RenameDialog(Activity activity, String folder, String extension) {
        this.activity = activity;
        this.folder = folder;
        this.extension = extension == null ? "" : extension;
    }

    public RenameDialog setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public RenameDialog setOnRenameListener(OnRenameListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        EditText input = new EditText(activity);
        input.setId(R.id.rename_input);
        input.setText(fileName);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rename_title)
                .setView(input)
                .setPositiveButton(R.string.button_ok, (dialog, which) -> {
                    String name = input.getText().toString().trim();
                    listener.onRename(name.isEmpty() ? name : new File(folder, name + extension).getPath());
                })
                .setNegativeButton(R.string.button_cancel, null)
                .show();
    }
}
