package it.mg.android.quiz.shadows;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/** The real TabActivity runs, with the parent lookup of ParentActivity. */
@Implements(TabActivity.class)
public class ParentTabActivity extends ParentActivity {
}
