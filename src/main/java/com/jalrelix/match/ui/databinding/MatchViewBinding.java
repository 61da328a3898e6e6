/*
 * Binds the match_view layout by inflating it straight into a caller-supplied parent and then
 * finding 36 child views inside that parent. The typed fields cover team names, logos, scores and
 * win prices, match details such as date, time, round, quarter and venue, several text and image
 * views, and layout helpers such as barriers, guidelines and spaces. Unlike the other bindings
 * here, the root is the parent itself, typed only as View, and no overload inflates without a
 * parent. bind throws unless all 36 IDs are found under the view it receives, so on a fresh parent
 * inflate must run first.
 */
package com.jalrelix.match.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrelix.match.ui.R;

public final class MatchViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, rather than a view
   * created from the layout. It is a plain View because that parent can be any ViewGroup.
   */
  @NonNull
  private final View rootView;

  /**
   * Away-side view; each away field has a home counterpart further down with the same suffix.
   */
  @NonNull
  public final ImageView awayTeamLogo;

  @NonNull
  public final TextView awayTeamName;

  @NonNull
  public final TextView awayTeamScore;

  @NonNull
  public final TextView awayTeamWinPrice;

  /**
   * barrierNblPlus, barrierTopComponent and venueStart are ConstraintLayout Barrier helpers, and
   * start and end below are Guidelines. They position other children rather than show content, yet
   * bind still requires each of them.
   */
  @NonNull
  public final Barrier barrierNblPlus;

  @NonNull
  public final Barrier barrierTopComponent;

  @NonNull
  public final ImageView betsIcon;

  /**
   * Typed as plain View, like cardBackground, so only View methods are available without a cast.
   */
  @NonNull
  public final View bettingBackground;

  @NonNull
  public final TextView bettingDescription;

  /**
   * bottomSpace and middle are Space views, which take up room but draw nothing.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView boxScores;

  @NonNull
  public final TextView buyTickets;

  @NonNull
  public final View cardBackground;

  @NonNull
  public final ImageView channel10Peach;

  @NonNull
  public final TextView competition;

  @NonNull
  public final TextView completed;

  @NonNull
  public final TextView date;

  @NonNull
  public final Guideline end;

  @NonNull
  public final ImageView espn;

  @NonNull
  public final TextView highlights;

  @NonNull
  public final ImageView homeTeamLogo;

  @NonNull
  public final TextView homeTeamName;

  @NonNull
  public final TextView homeTeamScore;

  @NonNull
  public final TextView homeTeamWinPrice;

  @NonNull
  public final ImageView kayo;

  @NonNull
  public final TextView live;

  @NonNull
  public final Space middle;

  @NonNull
  public final TextView quarter;

  @NonNull
  public final TextView round;

  @NonNull
  public final TextView scoreDash;

  @NonNull
  public final Guideline start;

  @NonNull
  public final TextView time;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view with this ID in the layout
   * must be of that type or bind fails at the assignment.
   */
  @NonNull
  public final AppCompatTextView txtWatch;

  @NonNull
  public final TextView venue;

  @NonNull
  public final Barrier venueStart;

  @NonNull
  public final FrameLayout watch;

  /**
   * Private so that instances come only from bind, which passes the root and all 36 children in
   * the same order as the fields.
   */
  private MatchViewBinding(@NonNull View rootView, @NonNull ImageView awayTeamLogo,
      @NonNull TextView awayTeamName, @NonNull TextView awayTeamScore,
      @NonNull TextView awayTeamWinPrice, @NonNull Barrier barrierNblPlus,
      @NonNull Barrier barrierTopComponent, @NonNull ImageView betsIcon,
      @NonNull View bettingBackground, @NonNull TextView bettingDescription,
      @NonNull Space bottomSpace, @NonNull TextView boxScores, @NonNull TextView buyTickets,
      @NonNull View cardBackground, @NonNull ImageView channel10Peach,
      @NonNull TextView competition, @NonNull TextView completed, @NonNull TextView date,
      @NonNull Guideline end, @NonNull ImageView espn, @NonNull TextView highlights,
      @NonNull ImageView homeTeamLogo, @NonNull TextView homeTeamName,
      @NonNull TextView homeTeamScore, @NonNull TextView homeTeamWinPrice, @NonNull ImageView kayo,
      @NonNull TextView live, @NonNull Space middle, @NonNull TextView quarter,
      @NonNull TextView round, @NonNull TextView scoreDash, @NonNull Guideline start,
      @NonNull TextView time, @NonNull AppCompatTextView txtWatch, @NonNull TextView venue,
      @NonNull Barrier venueStart, @NonNull FrameLayout watch) {
    this.rootView = rootView;
    this.awayTeamLogo = awayTeamLogo;
    this.awayTeamName = awayTeamName;
    this.awayTeamScore = awayTeamScore;
    this.awayTeamWinPrice = awayTeamWinPrice;
    this.barrierNblPlus = barrierNblPlus;
    this.barrierTopComponent = barrierTopComponent;
    this.betsIcon = betsIcon;
    this.bettingBackground = bettingBackground;
    this.bettingDescription = bettingDescription;
    this.bottomSpace = bottomSpace;
    this.boxScores = boxScores;
    this.buyTickets = buyTickets;
    this.cardBackground = cardBackground;
    this.channel10Peach = channel10Peach;
    this.competition = competition;
    this.completed = completed;
    this.date = date;
    this.end = end;
    this.espn = espn;
    this.highlights = highlights;
    this.homeTeamLogo = homeTeamLogo;
    this.homeTeamName = homeTeamName;
    this.homeTeamScore = homeTeamScore;
    this.homeTeamWinPrice = homeTeamWinPrice;
    this.kayo = kayo;
    this.live = live;
    this.middle = middle;
    this.quarter = quarter;
    this.round = round;
    this.scoreDash = scoreDash;
    this.start = start;
    this.time = time;
    this.txtWatch = txtWatch;
    this.venue = venue;
    this.venueStart = venueStart;
    this.watch = watch;
  }

  /**
   * Returns the view bind received, which after inflate is the caller's own parent rather than a
   * new view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This two-argument overload is the only one, and parent is required: the layout is inflated
   * into it and parent becomes the root.
   */
  @NonNull
  public static MatchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected up front with the message "parent". With null, the inflate call would attach the
    // layout nowhere and bind would have no view to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is not null, so the layout's
    // views become descendants of parent. The returned view is not kept.
    inflater.inflate(R.layout.match_view, parent);
    // bind receives parent, not the inflated view, so getRoot later returns parent.
    return bind(parent);
  }

  /**
   * Accepts any view that already holds the match_view children, such as a parent inflated into
   * earlier. A view missing any of the 36 IDs ends in the NullPointerException below.
   */
  @NonNull
  public static MatchViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The 36 lookups run in alphabetical order of ID name and stop at the first miss, so only one
    // missing ID is reported even if several are absent. For example, if both homeTeamScore and
    // venue are missing, the message names homeTeamScore and venue is never searched.
    missingId: {
      id = R.id.awayTeamLogo;
      ImageView awayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLogo == null) {
        break missingId;
      }

      id = R.id.awayTeamName;
      TextView awayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamName == null) {
        break missingId;
      }

      id = R.id.awayTeamScore;
      TextView awayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamScore == null) {
        break missingId;
      }

      id = R.id.awayTeamWinPrice;
      TextView awayTeamWinPrice = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamWinPrice == null) {
        break missingId;
      }

      id = R.id.barrierNblPlus;
      Barrier barrierNblPlus = ViewBindings.findChildViewById(rootView, id);
      if (barrierNblPlus == null) {
        break missingId;
      }

      id = R.id.barrierTopComponent;
      Barrier barrierTopComponent = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopComponent == null) {
        break missingId;
      }

      id = R.id.betsIcon;
      ImageView betsIcon = ViewBindings.findChildViewById(rootView, id);
      if (betsIcon == null) {
        break missingId;
      }

      // The result is assigned to View, so any view type with this ID is accepted. Fields typed as
      // ImageView or TextView fail with ClassCastException when their ID belongs to an
      // incompatible view.
      id = R.id.bettingBackground;
      View bettingBackground = ViewBindings.findChildViewById(rootView, id);
      if (bettingBackground == null) {
        break missingId;
      }

      id = R.id.bettingDescription;
      TextView bettingDescription = ViewBindings.findChildViewById(rootView, id);
      if (bettingDescription == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.boxScores;
      TextView boxScores = ViewBindings.findChildViewById(rootView, id);
      if (boxScores == null) {
        break missingId;
      }

      id = R.id.buyTickets;
      TextView buyTickets = ViewBindings.findChildViewById(rootView, id);
      if (buyTickets == null) {
        break missingId;
      }

      id = R.id.cardBackground;
      View cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.channel10Peach;
      ImageView channel10Peach = ViewBindings.findChildViewById(rootView, id);
      if (channel10Peach == null) {
        break missingId;
      }

      id = R.id.competition;
      TextView competition = ViewBindings.findChildViewById(rootView, id);
      if (competition == null) {
        break missingId;
      }

      id = R.id.completed;
      TextView completed = ViewBindings.findChildViewById(rootView, id);
      if (completed == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.end;
      Guideline end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.espn;
      ImageView espn = ViewBindings.findChildViewById(rootView, id);
      if (espn == null) {
        break missingId;
      }

      id = R.id.highlights;
      TextView highlights = ViewBindings.findChildViewById(rootView, id);
      if (highlights == null) {
        break missingId;
      }

      id = R.id.homeTeamLogo;
      ImageView homeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamLogo == null) {
        break missingId;
      }

      id = R.id.homeTeamName;
      TextView homeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamName == null) {
        break missingId;
      }

      id = R.id.homeTeamScore;
      TextView homeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamScore == null) {
        break missingId;
      }

      id = R.id.homeTeamWinPrice;
      TextView homeTeamWinPrice = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamWinPrice == null) {
        break missingId;
      }

      id = R.id.kayo;
      ImageView kayo = ViewBindings.findChildViewById(rootView, id);
      if (kayo == null) {
        break missingId;
      }

      id = R.id.live;
      TextView live = ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      id = R.id.middle;
      Space middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.quarter;
      TextView quarter = ViewBindings.findChildViewById(rootView, id);
      if (quarter == null) {
        break missingId;
      }

      id = R.id.round;
      TextView round = ViewBindings.findChildViewById(rootView, id);
      if (round == null) {
        break missingId;
      }

      id = R.id.scoreDash;
      TextView scoreDash = ViewBindings.findChildViewById(rootView, id);
      if (scoreDash == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.txtWatch;
      AppCompatTextView txtWatch = ViewBindings.findChildViewById(rootView, id);
      if (txtWatch == null) {
        break missingId;
      }

      id = R.id.venue;
      TextView venue = ViewBindings.findChildViewById(rootView, id);
      if (venue == null) {
        break missingId;
      }

      id = R.id.venueStart;
      Barrier venueStart = ViewBindings.findChildViewById(rootView, id);
      if (venueStart == null) {
        break missingId;
      }

      // watch is the last lookup, so reaching the return below means all 36 children were found.
      id = R.id.watch;
      FrameLayout watch = ViewBindings.findChildViewById(rootView, id);
      if (watch == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. rootView is passed uncast because the
      // root is only known to be a View.
      return new MatchViewBinding(rootView, awayTeamLogo, awayTeamName, awayTeamScore,
          awayTeamWinPrice, barrierNblPlus, barrierTopComponent, betsIcon, bettingBackground,
          bettingDescription, bottomSpace, boxScores, buyTickets, cardBackground, channel10Peach,
          competition, completed, date, end, espn, highlights, homeTeamLogo, homeTeamName,
          homeTeamScore, homeTeamWinPrice, kayo, live, middle, quarter, round, scoreDash, start,
          time, txtWatch, venue, venueStart, watch);
    }
    // getResourceName turns the int ID left by the failed lookup into its resource name, so the
    // exception says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
