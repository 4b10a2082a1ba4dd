package it.mg.android.quiz.shadows;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/** The real ActivityGroup runs, with the parent lookup of ParentActivity. */
@Implements(ActivityGroup.class)
public class ParentActivityGroup extends ParentActivity {
}
