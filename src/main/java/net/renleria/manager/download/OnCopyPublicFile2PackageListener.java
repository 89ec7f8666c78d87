/*
 * Callback for copying a public file into the package; the object it receives is left untyped.
 */
package net.renleria.manager.download;

public interface OnCopyPublicFile2PackageListener {

    void onCopyPublicFile2Package(Object object);

}
