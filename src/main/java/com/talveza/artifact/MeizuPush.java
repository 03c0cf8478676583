/*
 * Subclasses the imported push receiver without additions, so all behaviour is inherited.
 */
package com.talveza.artifact;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuPush extends MeizuPushReceiver {
}
