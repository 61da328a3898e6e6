/*
 * Binds the nbl1_home_matches_cell layout, a ConstraintLayout root with a league SwitchMaterial,
 * men and women labels, a seeAllGames label and a RecyclerView, to typed fields. Callers get an
 * instance from either inflate overload, which inflates the layout and calls bind, or from bind on
 * a view they already have. bind finds the five children one at a time and throws at the first
 * missing one, so the fields never hold null on a returned object.
 */
package com.jalrelix.home.nbl1.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jalrelix.home.nbl1.ui.R;

public final class Nbl1HomeMatchesCellBinding implements ViewBinding {
    public final SwitchMaterial leagueSwitch;
    public final TextView men;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;
    public final TextView seeAllGames;
    public final TextView women;

    private Nbl1HomeMatchesCellBinding(ConstraintLayout rootView, SwitchMaterial leagueSwitch, TextView men, RecyclerView recyclerView, TextView seeAllGames, TextView women) {
        this.rootView = rootView;
        this.leagueSwitch = leagueSwitch;
        this.men = men;
        this.recyclerView = recyclerView;
        this.seeAllGames = seeAllGames;
        this.women = women;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static Nbl1HomeMatchesCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; when attachToParent is true the view is added afterwards with
     * addView, so parent must be non-null in that case, while a null parent with false just gives
     * the root no container layout params.
     */
    public static Nbl1HomeMatchesCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nbl1_home_matches_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is leagueSwitch, men, recyclerView, seeAllGames, women: if both men and women were
     * absent, only men would be named, e.g. Missing required view with ID: <package>:id/men.
     */
    public static Nbl1HomeMatchesCellBinding bind(View rootView) {
        SwitchMaterial leagueSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.leagueSwitch);
        if (leagueSwitch == null) {
            String missingId = rootView.getResources().getResourceName(R.id.leagueSwitch);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView men = (TextView) ViewBindings.findChildViewById(rootView, R.id.men);
        if (men == null) {
            String missingId2 = rootView.getResources().getResourceName(R.id.men);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
        }
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            String missingId3 = rootView.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
        }
        TextView seeAllGames = (TextView) ViewBindings.findChildViewById(rootView, R.id.seeAllGames);
        if (seeAllGames == null) {
            String missingId4 = rootView.getResources().getResourceName(R.id.seeAllGames);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId4));
        }
        TextView women = (TextView) ViewBindings.findChildViewById(rootView, R.id.women);
        if (women != null) {
            // The ConstraintLayout cast of the root runs only after all five children are found,
            // so a wrong root type surfaces as ClassCastException only when nothing is missing.
            return new Nbl1HomeMatchesCellBinding((ConstraintLayout) rootView, leagueSwitch, men, recyclerView, seeAllGames, women);
        }
        String missingId5 = rootView.getResources().getResourceName(R.id.women);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId5));
    }
}
