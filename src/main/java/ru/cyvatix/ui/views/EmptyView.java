/*
 * Placeholder panel shown in place of empty content, with a title, body, extra info line and
 * button filled from string resources according to the type passed to setType. For the history
 * type it picks a random city code, looks up its name in the background, and puts that name in the
 * button and in highlighted body text. Button taps post an EmptyViewButtonClickedEvent on the
 * shared bus. showEmptyView and hideEmptyView cross-fade this view against another over 200 ms,
 * sharing one animator so a new fade cancels the running one.
 */
package ru.cyvatix.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;

import ru.cyvatix.BusProvider;
import ru.cyvatix.base.R;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.otto_events.EmptyViewButtonClickedEvent;
import ru.cyvatix.utils.Hacks;

import timber.log.Timber;

public class EmptyView extends FrameLayout {

    /**
     * Values for type, which setType and the click handler switch on. The initial -1 matches no
     * case, so the button posts nothing before setType is called.
     */
    public static final int TYPE_HISTORY = 0;
    public static final int TYPE_TICKET_SUBSCRIPTIONS = 1;
    public static final int TYPE_SUBSCRIPTIONS = 2;
    public static final int TYPE_FLIGHTSTATS = 3;
    public static final int TYPE_RESULTS = 4;
    public static final int TYPE_COUNTRY_CITIES = 5;

    /**
     * City codes the history type picks from at random; the chosen code is looked up for a display
     * name and sent with the click event.
     */
    public final String[] posibleIatas = {
            "PAR",
            "MIL",
            "ROM", "BUD",
            "BKK", "NYC",
            "MUC", "LON",
            "IST"
    };

    /**
     * Stays null until setType(TYPE_HISTORY) runs, and is chosen again on each such call.
     */
    public String historyButtonIata;
    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvAdditionalInfo;
    public Button button;
    public final BusProvider eventBus = BusProvider.getInstance();
    /**
     * Shared by show and hide, so starting one fade cancels whichever fade is still running.
     */
    public AnimatorSet crossFadeAnimator;
    public int type = -1;

    public EmptyView(Context context) {
        super(context);
        setupViews();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    public final void setupViews() {
        View.inflate(getContext(), R.layout.empty_fragment_template, this);

        tvTitle = findViewById(R.id.tv_empty_fragment_template_title);
        tvContent = findViewById(R.id.tv_empty_fragment_template_content);
        tvAdditionalInfo = findViewById(R.id.tv_empty_fragment_additional_info);
        button = findViewById(R.id.btn_empty_fragment_template);

        button.setOnClickListener(view -> {
            // When needToPreventDoubleClick returns true, the tap is ignored and no event is
            // posted.
            if (Hacks.needToPreventDoubleClick()) {
                return;
            }

            // Every type with a button posts an event. Each one carries historyButtonIata, which is
            // null unless the history type picked it.
            switch (type) {
                case TYPE_HISTORY:
                    eventBus.post(new EmptyViewButtonClickedEvent(historyButtonIata));
                    break;
                case TYPE_SUBSCRIPTIONS:
                    eventBus.post(new EmptyViewButtonClickedEvent(historyButtonIata));
                    break;
                case TYPE_TICKET_SUBSCRIPTIONS:
                    eventBus.post(new EmptyViewButtonClickedEvent(historyButtonIata));
                    break;
                case TYPE_COUNTRY_CITIES:
                case TYPE_RESULTS:
                    eventBus.post(new EmptyViewButtonClickedEvent(historyButtonIata));
            }
        });

    }

    /**
     * Must run after construction, since it writes into the views found in setupViews. Each case
     * sets only some views and restores no visibility, so a view hidden by an earlier call stays
     * hidden unless the new case makes it visible again; for example, the content text hidden
     * under TYPE_FLIGHTSTATS stays hidden under TYPE_SUBSCRIPTIONS.
     */
    public void setType(int type) {
        this.type = type;
        switch (type) {
            case TYPE_HISTORY:
                tvTitle.setText(R.string.history_empty_view_title);
                tvAdditionalInfo.setVisibility(View.GONE);

                // The code is chosen before the lookup so that the displayed city and the code
                // sent on click match.
                chooseRandomIata();

                // The lookup runs on the io scheduler and the result is applied on the main
                // thread. On error it is only logged, so the button and body keep whatever text
                // the layout or an earlier call left.
                CyvatixDependencies.Companion.get()
                        .placesRepository()
                        .getCityNameForIata(historyButtonIata)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setHistoryButton, Timber::e);
                break;
            case TYPE_SUBSCRIPTIONS:
                tvTitle.setText(R.string.favorites_empty_view_title);
                tvContent.setText(R.string.favorites_empty_view_text);
                button.setText(R.string.favorites_empty_view_btn_start_searching);
                tvAdditionalInfo.setText(R.string.favorites_empty_view_additional_text);

                break;
            case TYPE_TICKET_SUBSCRIPTIONS:
                tvTitle.setText(R.string.favorites_title_no_favorites);
                tvContent.setText(R.string.favorites_label_no_favorites_text);
                button.setText(R.string.favorites_btn_start_search);
                tvAdditionalInfo.setVisibility(View.GONE);
                break;
            case TYPE_FLIGHTSTATS:
                tvTitle.setText(R.string.fstats_empty_view_title);
                tvContent.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                tvAdditionalInfo.setVisibility(View.GONE);
                break;
            case TYPE_RESULTS:
                tvTitle.setText(R.string.results_empty_view_title);
                tvContent.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                button.setText(R.string.results_empty_view_btn_search);
                tvAdditionalInfo.setVisibility(View.GONE);
                break;
            case TYPE_COUNTRY_CITIES:
                tvTitle.setText(R.string.empty_view_country_cities_title);
                tvContent.setText(R.string.empty_view_country_cities_text);
                button.setVisibility(View.VISIBLE);
                button.setText(R.string.empty_view_country_cities_button);
                tvAdditionalInfo.setVisibility(View.GONE);
                break;
        }
    }

    private void setHistoryButton(String cityName) {
        button.setText(getResources().getString(R.string.history_empty_view_btn_search) + " " + cityName);

        String fullText = getResources().getString(R.string.history_empty_view_text) + " " + cityName + ".";
        Spannable span = new SpannableString(fullText);
        // The span covers just the city name. With a 10-character body string and the city "Rome",
        // the full text is 16 characters and the color runs from index 11 up to 15, leaving out
        // the separating space and the final dot.
        span.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.primary)),
                getResources().getString(R.string.history_empty_view_text).length() + 1,
                fullText.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        tvContent.setText(span);
    }

    public final void chooseRandomIata() {
        // A new Random is made on each call, and nextInt(9) gives 0 to 8, so each of the nine
        // codes is equally likely.
        Random random = new Random();
        int index = random.nextInt(posibleIatas.length);
        historyButtonIata = posibleIatas[index];
    }

    public void showEmptyView(View hideView) {
        // Cancelling runs the old animator's onAnimationEnd, so a fade-out in progress finishes by
        // setting its view GONE before the checks below.
        if (crossFadeAnimator != null && crossFadeAnimator.isRunning()) {
            crossFadeAnimator.cancel();
        }
        // If this view is already fully shown there is nothing to animate, and hideView is left as
        // it is.
        if (getAlpha() == 1f && getVisibility() == View.VISIBLE) {
            return;
        }

        // Starting from alpha 0 makes the fade-in begin from invisible even if the view was partly
        // faded.
        setAlpha(0f);
        setVisibility(View.VISIBLE);

        ObjectAnimator animShow = ObjectAnimator.ofFloat(this, View.ALPHA, 1f);
        ObjectAnimator animHide = ObjectAnimator.ofFloat(hideView, View.ALPHA, 0f);

        animShow.setDuration(200);
        animHide.setDuration(200);

        crossFadeAnimator = new AnimatorSet();
        crossFadeAnimator.playTogether(animShow, animHide);
        crossFadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the fade, the hidden view is set GONE so it no longer takes space or
                // touches.
                hideView.setVisibility(View.GONE);
            }
        });
        crossFadeAnimator.start();

    }

    public void hideEmptyView(View replacementView) {
        if (crossFadeAnimator != null && crossFadeAnimator.isRunning()) {
            crossFadeAnimator.cancel();
        }
        // The early exit looks only at replacementView, so if that view is already fully visible,
        // this view is not faded out.
        if (replacementView.getAlpha() == 1f && replacementView.getVisibility() == View.VISIBLE) {
            return;
        }

        replacementView.setAlpha(0f);
        replacementView.setVisibility(View.VISIBLE);

        ObjectAnimator animShow = ObjectAnimator.ofFloat(replacementView, View.ALPHA, 1f);
        ObjectAnimator animHide = ObjectAnimator.ofFloat(this, View.ALPHA, 0f);

        animShow.setDuration(200);
        animHide.setDuration(200);

        crossFadeAnimator = new AnimatorSet();
        crossFadeAnimator.playTogether(animShow, animHide);
        crossFadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
            }
        });
        crossFadeAnimator.start();
    }

    public String getHistoryButtonIata() {
        return historyButtonIata;
    }
}
