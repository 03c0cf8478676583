/*
 * Entry point that returns Glide's request manager for a context, cast to the app's GlideRequests
 * type.
 */
package com.talveza.artifact;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Glide 入口, 返回 GlideRequests (由 GeneratedAppGlideModuleImpl 的工厂创建)
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
