/*
 * Writes a bitmap to a fixed file as a JPEG at quality 100 on a background thread. It reports the
 * saved path, or null on failure, back on the main thread, first through the onSaved hook and then
 * through the listener.
 */
package cn.alsafen.liveplus.live;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SavePictureTask extends AsyncTask<Bitmap, Void, String> {

	public SavePictureTask(File file, OnPictureSaveListener listener) {
		this.listener = listener;
		this.file = file;
	}
	
	private OnPictureSaveListener listener;
	private File file;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(Bitmap... data) {
		return saveBitmaps(data);
	}
	
	protected String saveBitmaps(Bitmap... data) {
    	if (file == null) {
    		return null;
    	}
        // Only the first bitmap is saved, and a null file gives a null result.
        return saveBitmap(data[0]);
    }
    
    private String saveBitmap(Bitmap bm) {
        // Any existing file is deleted first. The bitmap is recycled only after a successful
        // write, so on failure the caller still holds a usable bitmap.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return null;
                }
                out.flush();
            } finally {
                out.close();
            }
            bm.recycle();
            return file.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Empty hook for subclasses, called before the listener.
     */
    protected void onSaved(String path) {
    	
    }

	@Override
	protected void onPostExecute(String result) {
		onSaved(result);
		if (listener != null) {
			listener.onPictureSaved(result);
		}
	}
	
	public interface OnPictureSaveListener {
		void onPictureSaved(String path);
	}

}
