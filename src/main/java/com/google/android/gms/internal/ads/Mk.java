package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdator.android.eraser.CropImageView;
import com.ixdator.android.plslibrary.PLsAdaptiveBannerLayout;

/**
 * View binding of the crop screen's layout (activity_crop); the fields follow the constructor
 * order, which is the order CropActivity looks the views up in.
 */
public final class Mk {
    public final ConstraintLayout root;
    public final View a;
    public final View b;
    public final View c;
    public final PLsAdaptiveBannerLayout d;
    public final TextView e;
    public final View f;
    public final TextView g;
    public final TextView h;
    public final TextView i;
    public final CropImageView j;
    public final View k;
    public final ProgressBar l;
    public final View m;
    public final View n;
    public final View o;

    public Mk(ConstraintLayout root, View a, View b, View c, PLsAdaptiveBannerLayout d, TextView e,
            View f, TextView g, TextView h, TextView i, CropImageView j, View k, ProgressBar l,
            View m, View n, View o) {
        this.root = root;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
    }
}
