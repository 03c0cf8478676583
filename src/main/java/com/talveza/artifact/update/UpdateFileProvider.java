/*
 * Subclasses FileProvider without changing it, giving the update code its own provider class.
 */
package com.talveza.artifact.update;

import androidx.core.content.FileProvider;

public class UpdateFileProvider extends FileProvider {
}
