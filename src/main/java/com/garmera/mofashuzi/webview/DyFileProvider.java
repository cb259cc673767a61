/*
 * Subclasses FileProvider with no changes, giving the app its own provider class.
 */
package com.garmera.mofashuzi.webview;

import androidx.core.content.FileProvider;

public class DyFileProvider extends FileProvider {
}
