/*
 * Gives typed access to the team-notifications row: a linear-layout root with a pick-team text
 * view, a teamSwitches layout and four switches. Both inflate overloads end in bind, which
 * resolves the six views by id and throws on the first one that is absent, so a layout missing any
 * of them cannot produce a binding. The cell switches the visibility of pickTeam and teamSwitches
 * and wires the four switches one by one.
 */
package com.jalrelix.profile.preferences.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrelix.profile.preferences.ui.R;

public final class ProfilePreferencesTeamNotificationsCellBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The fields are final and set once in the private constructor, so callers get instances only
     * through inflate or bind.
     */
    public final SwitchCompat allSwitch;
    public final SwitchCompat endSwitch;
    public final TextView pickTeam;
    public final SwitchCompat quarterSwitch;
    public final SwitchCompat startSwitch;
    /**
     * This is the container the cell shows only when a team is present.
     */
    public final LinearLayout teamSwitches;

    private ProfilePreferencesTeamNotificationsCellBinding(LinearLayout rootView, SwitchCompat allSwitch, SwitchCompat endSwitch, TextView pickTeam, SwitchCompat quarterSwitch, SwitchCompat startSwitch, LinearLayout teamSwitches) {
        this.rootView = rootView;
        this.allSwitch = allSwitch;
        this.endSwitch = endSwitch;
        this.pickTeam = pickTeam;
        this.quarterSwitch = quarterSwitch;
        this.startSwitch = startSwitch;
        this.teamSwitches = teamSwitches;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This overload has no parent and does not attach, so the root gets no parent-derived layout
     * params.
     */
    public static ProfilePreferencesTeamNotificationsCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent supplies layout params even when the view is not attached. Attaching is a separate
     * step, done only when attachToParent is true.
     */
    public static ProfilePreferencesTeamNotificationsCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_preferences_team_notifications_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfilePreferencesTeamNotificationsCellBinding bind(View rootView) {
        // Lookups run in field order: allSwitch, endSwitch, pickTeam, quarterSwitch, startSwitch,
        // teamSwitches. If several are missing, the exception names only the first one in this
        // order, using the id's full resource name.
        SwitchCompat allSwitch = ViewBindings.findChildViewById(rootView, R.id.allSwitch);
        if (allSwitch == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.allSwitch)));
        SwitchCompat endSwitch = ViewBindings.findChildViewById(rootView, R.id.endSwitch);
        if (endSwitch == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.endSwitch)));
        TextView pickTeam = ViewBindings.findChildViewById(rootView, R.id.pickTeam);
        if (pickTeam == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pickTeam)));
        SwitchCompat quarterSwitch = ViewBindings.findChildViewById(rootView, R.id.quarterSwitch);
        if (quarterSwitch == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.quarterSwitch)));
        SwitchCompat startSwitch = ViewBindings.findChildViewById(rootView, R.id.startSwitch);
        if (startSwitch == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.startSwitch)));
        LinearLayout teamSwitches = ViewBindings.findChildViewById(rootView, R.id.teamSwitches);
        if (teamSwitches == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.teamSwitches)));
        // The root cast needs a LinearLayout; any other root type throws ClassCastException after
        // all child lookups have succeeded.
        return new ProfilePreferencesTeamNotificationsCellBinding((LinearLayout) rootView, allSwitch, endSwitch, pickTeam, quarterSwitch, startSwitch, teamSwitches);
    }
}
