/*
 * Robolectric tests for the teaser carousel. MultiTeaserListItem filters teasers by login state,
 * sizes its row and keeps a radio-button indicator in step with a pager, while
 * MultiTeaserPagerAdapter builds each page as a MiniTeaserViewHolder. Teasers are parsed from
 * lenient JSON, and page builds an adapter holding one teaser and instantiates page 0, so each
 * case checks the holder's views directly. Further cases cover the info message toggle, image
 * loading off the main thread and where a tap navigates.
 */
package com.dalmenia.betdroid_lib.listitem.teaser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.eventbus.NevadaEvent;
import com.dalmenia.betdroid_lib.search.Teaser;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MultiTeaserTest {

    /**
     * A set-up HomeActivity gives the views an activity context, and its shadow records the
     * activities that taps start.
     */
    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

    private static List<Teaser> teasers(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Teaser>>() {}.getType());
    }

    /** The page of the first teaser, as the carousel's adapter builds and binds it. */
    private MiniTeaserViewHolder page(String json) {
        MultiTeaserPagerAdapter adapter = new MultiTeaserPagerAdapter();
        adapter.updateTeasers(teasers("[" + json + "]"));
        return (MiniTeaserViewHolder) adapter.instantiateItem(new FrameLayout(home), 0);
    }

    /**
     * Returns null for a view that is not VISIBLE, so assertNull means the text is hidden,
     * whatever it holds.
     */
    private static String text(android.widget.TextView view) {
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void rowShowsTheTeasersOfTheLoginStateSizedAndIndicated() {
        ListView parent = new ListView(home);
        // The parent is laid out 1079 px wide so the row height follows from a known width: 1079 /
        // 20 * 6 in integer arithmetic is 53 * 6 = 318.
        parent.layout(0, 0, 1079, 800);
        String authOnly = "{type:EDITORIAL,title:'B',forAuthenticatedUsersOnly:true}";
        // While logged out, a teaser meant only for authenticated users leaves nothing to show, so
        // the pager is gone.
        View empty = new MultiTeaserListItem(teasers("[" + authOnly + "]")).getView(null, parent, false);
        assertEquals(View.GONE, empty.findViewById(com.dalmenia.betdroid_lib.R.id.teaser_pager).getVisibility());

        MultiTeaserListItem item = new MultiTeaserListItem(teasers("[{type:PROMOTIONAL,title:'A'}," + authOnly + "]"));
        View row = item.getView(null, parent, false);
        MultiTeaserListItem.Holder holder = (MultiTeaserListItem.Holder) row.getTag();
        assertEquals(1079 / 20 * 6, row.getLayoutParams().height);
        assertEquals(View.VISIBLE, holder.pager.getVisibility());
        assertEquals("\u2302", holder.brandLogo.getText().toString());
        // Logged out, only the promotional teaser counts, giving one page and one indicator.
        assertEquals(1, holder.pager.getAdapter().getCount());
        assertEquals(1, holder.pagerIndicator.getChildCount());

        // After POST_LOGIN is sent on the application's event bus, rebinding the same row brings
        // in the authenticated teaser too: two pages, two indicators, with the first checked.
        BetdroidApplication.instance().getEventBus().sendEvent(new NevadaEvent(NevadaEvent.EventType.POST_LOGIN));
        assertSame(row, item.getView(row, parent, false));
        assertEquals(2, holder.pager.getAdapter().getCount());
        assertEquals(2, holder.pagerIndicator.getChildCount());
        assertTrue(((RadioButton) holder.pagerIndicator.getChildAt(0)).isChecked());
        // Moving the pager to another page moves the indicator's check to match.
        holder.pager.setCurrentItem(1);
        assertTrue(((RadioButton) holder.pagerIndicator.getChildAt(1)).isChecked());
    }

    @Test
    public void promotionalAndEditorialBindTextsOddsAndTheLeagueLine() {
        String event = "event:{sportName:'Soccer',leagueName:'Premier League'}";
        // A promotional teaser hides the editorial block and shows its own title and subtitle.
        MiniTeaserViewHolder promo = page("{type:PROMOTIONAL,title:'Bonus',subTitle:'Today',showLeagueName:true," + event + "}");
        assertEquals(View.GONE, promo.editorialContent.getVisibility());
        assertEquals("Bonus", text(promo.promotionalTitle));
        assertEquals("Today", text(promo.promotionalSubtitle));
        // With no title the title is hidden, and showLeagueName makes the subtitle the sport name,
        // a bar, then the league name; the gradient is gone.
        promo = page("{type:PROMOTIONAL,showLeagueName:true," + event + "}");
        assertNull(text(promo.promotionalTitle));
        assertEquals("Soccer | Premier League", text(promo.promotionalSubtitle));
        assertEquals(View.GONE, promo.imageGradient.getVisibility());

        // Editorial titles are upper-cased and held to one line. Odds show only when showOdds is
        // set and odds is non-empty, as the last two checks confirm.
        MiniTeaserViewHolder editorial = page("{type:EDITORIAL,title:'Derby',showOdds:true,odds:'2.50',showLeagueName:true," + event + "}");
        assertEquals(View.GONE, editorial.promotionalContent.getVisibility());
        assertEquals("DERBY", text(editorial.editorialTitle));
        assertEquals("Soccer | Premier League", text(editorial.editorialSubtitle));
        assertEquals("2.50", text(editorial.editorialOdds));
        assertEquals(1, editorial.editorialTitle.getMaxLines());
        assertNull(text(page("{type:EDITORIAL,title:'D',odds:'2.50'}").editorialOdds));
        assertNull(text(page("{type:EDITORIAL,title:'D',showOdds:true,odds:''}").editorialOdds));
    }

    @Test
    public void selectingTheInfoMessageHidesTheTexts() {
        // The info message is HTML, and the description starts hidden.
        MiniTeaserViewHolder page = page("{type:EDITORIAL,title:'Derby',subTitle:'Sat',infoMessage:'<p>Terms <b>apply</b></p>'}");
        assertEquals("DERBY", text(page.editorialTitle));
        assertEquals(View.GONE, page.descriptionContainer.getVisibility());
        // Opening the info hides the title, the subtitle and the open icon, and shows the message
        // as plain text without its tags. Closing brings back the subtitle and hides the
        // description.
        page.infoOpenIcon.performClick();
        assertNull(text(page.editorialTitle));
        assertNull(text(page.editorialSubtitle));
        assertEquals(View.GONE, page.infoOpenIcon.getVisibility());
        assertEquals("Terms apply", text(page.descriptionText));
        page.infoCloseIcon.performClick();
        assertEquals("Sat", text(page.editorialSubtitle));
        assertEquals(View.GONE, page.descriptionContainer.getVisibility());
    }

    @Test
    public void imageUrlLoadsThroughTheImageLoaderAndHidesTheProgressBar() throws Exception {
        File png = File.createTempFile("teaser", ".png");
        png.deleteOnExit();
        // A real 40 by 12 PNG in a temporary file, reached by a file URL, gives the image loader
        // something to decode.
        ImageIO.write(new BufferedImage(40, 12, BufferedImage.TYPE_INT_RGB), "png", png);
        MiniTeaserViewHolder page = page("{type:PROMOTIONAL,imageUrl:'file://" + png.getAbsolutePath() + "'}");
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        // The loader runs off the main thread and posts its result back, so the loop sleeps and
        // drains the main looper up to 100 times, about five seconds, until the progress bar is no
        // longer visible.
        for (int i = 0; i < 100 && page.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A finished load leaves the progress bar INVISIBLE rather than GONE, and the image holds
        // a drawable.
        assertEquals(View.INVISIBLE, page.progressBar.getVisibility());
        assertNotNull(page.image.getDrawable());
    }

    @Test
    public void tapOpensTheEventOrTheDeepLinkOrNothing() {
        // An event id takes precedence over the deep link: the tap opens CommonWebViewActivity
        // with the portal event page URL for id 42.
        page("{type:EDITORIAL,event:{id:42},deepLink:'x://y'}").rootView.performClick();
        Intent event = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("http://localhost:8089/portal/event/42", event.getStringExtra(CommonWebViewActivity.EXTRA_URL));

        // Without an event, the deep link opens as an ACTION_VIEW intent with that URI as its
        // data.
        page("{type:PROMOTIONAL,deepLink:'betdroid://promo/7'}").rootView.performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("betdroid://promo/7", link.getDataString());

        // With neither an event nor a deep link, the page has no click listener at all.
        assertFalse(page("{type:PROMOTIONAL,title:'T'}").rootView.hasOnClickListeners());
    }
}
