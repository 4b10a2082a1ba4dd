package it.mg.android.quiz.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Replaces Robolectric's TabSpec shadow with none of its own, so the real TabSpec runs. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
