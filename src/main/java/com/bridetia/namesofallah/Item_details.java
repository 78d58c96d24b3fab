/*
 * Shows one of 99 names at a time, drawing four things from the same position 0..98: an image from
 * play_name.nameImages, an Urdu name read line by line from a UTF-16 asset, an English name read
 * from a second asset, and a hard-coded English meaning. onCreate binds the views, loads a banner
 * ad and both text assets, and starts at Details.selectedIndex. It then wires the first, last,
 * previous and next buttons and a horizontal swipe listener. Each of these moves currentIndex and
 * then calls showImage before showName; both text arrays must be loaded before showName runs
 * because it indexes them directly.
 */
package com.bridetia.namesofallah;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen with its own currentIndex; only the first and last buttons also write the shared
 * Details.selectedIndex, so previous, next and swipe moves are not written back there.
 */
public class Item_details extends Activity {

	private AdView adView;
	Button firstButton;
	Button previousButton;
	Button nextButton;
	Button lastButton;
	ImageView imageView;
	TextView titleView;
	LinearLayout detailsLayout;
	TextView fullMeaningView;
	TextView allahNameView;
	TextView urduMeaningView;
	String[] urduNames;
	String[] englishNames;
	/**
	 * Entry i is the meaning shown for the name labelled (i+1)/99, so entry 0 goes with (1/99);
	 * order must match the image array and both name assets.
	 */
	static String[] meanings = new String[] {
			"Allah, He who has the Godhood which is the power to create theentities",
			" The Compassionate, The Beneficient, The One who has plenty of mercy for the believers and the blasphemers in this world and especially forthe believers in the hereafter.",
			"The Merciful, The One who has plenty of mercy for the believers",
			" The King, The Sovereign Lord, The One with the complete Dominion,the One Whose Dominion is clear from imperfection.",
			" The Holy, The One who is pure from any imperfection and clear fromchildren and adversaries.",
			"The Source of Peace, The One who is free from every imperfection.",
			" Guardian of Faith, The One who witnessed for Himself that no one is God but Him. And He witnessed for His believers that they are truthful in their belief that no one is God but Him.",
			"The Protector, The One who witnesses the saying and deeds of Hiscreatures",
			"The Mighty, The Strong, The Defeater who is not defeated.",
			" The Compeller, The One that nothing happens in His Dominion exceptthat which He willed.",
			" The Majestic, The One who is clear from the attributes of the creaturesand from resembling them.",
			"The Creator, The One who brings everything from non-existence toexistence",
			" The Evolver, The Maker, The Creator who has the Power to turn theentities.",
			"The Fashioner, The One who forms His creatures in different pictures.",
			" The Great Forgiver, The Forgiver, The One who forgives the sins of Hisslaves time and time again.",
			" The Subduer, The Dominant, The One who has the perfect Power andis not unable over anything.",
			" The Bestower, The One who is Generous in giving plenty without anyreturn. He is everything that benefits whether Halal or Haram.",
			"The Sustainer, The Provider.",
			" The Opener, The Reliever, The Judge, The One who opens for Hisslaves the closed worldy and religious matters.",
			" The All-knowing, The Knowledgeable; The One nothing is absent fromHis knowledge.",
			" The Constricter, The Retainer, The Withholder, The One who constrictsthe sustenance by His wisdomand expands and widens it with HisGenerosity and Mercy.",
			" The Expander, The Englarger, The One who constricts the sustenanceby His wisdomand expands and widens it with His Generosity andMercy.",
			" The Abaser, The One who lowers whoever He willed by His Destructionand raises whoever He willed by His Endowment.",
			" The Exalter, The Elevator, The One who lowers whoever He willed byHis Destruction and raises whoever He willed by His Endowment.",
			" The Honorer, He gives esteem to whoever He willed, hence there is noone to degrade Him; And He degrades whoever He willed, hence thereis no one to give Him esteem.",
			" The Dishonorer, The Humiliator, He gives esteem to whoever Hewilled, hence there is no one to degrade Him; And He degradeswhoever He willed, hence there is no one to give Him esteem.",
			" The All-Hearing, The Hearer, The One who Hears all things that areheard by His Eternal Hearing without an ear, instrument or organ.",
			" The All-Seeing, The One who Sees all things that are seen by HisEternal Seeing without a pupil or any other instrument.",
			"The Judge, He is the Ruler and His judgment is His Word.",
			"The Just, The One who is entitled to do what He does.",
			" The Subtle One, The Gracious, The One who is kind to His slaves andendows upon them.",
			"The Aware, The One who knows the truth of things.",
			" The Forebearing, The Clement, The One who delays the punishmentfor those who deserve it and then He might forgive them.",
			" The Great One, The Mighty, The One deserving the attributes of Exaltment, Glory, Extolement,and Purity from all imperfection.",
			"The All-Forgiving, The Forgiving, The One who forgives a lot.",
			" The Grateful, The Appreciative, The One who gives a lot of reward fora little obedience.",
			" The Most High, The Sublime, The One who is clear from the attributesof the creatures.",
			" The Most Great, The Great, The One who is greater than everything instatus.",
			" The Preserver, The Protector, The One who protects whatever andwhoever He willed to protect.",
			" The Maintainer, The Guardian, The Feeder, The Sustainer, The Onewho has the Power.",
			"The Reckoner, The One who gives the satisfaction.",
			" The Sublime One, The Beneficent, The One who is attributed withgreatness of Power and Glory of status.",
			" The Generous One, The Bountiful, The Gracious, The One who isattributed with greatness of Power and Glory of status.",
			" The Watcher, The Watchful, The One that nothing is absent from Him.Hence it's meaning is related to the attribute of Knowledge.",
			" The Responsive, The Hearkener, The One who answers the one inneed if he asks Him and rescues the yearner if he calls upon Him.",
			"The Vast, The All-Embracing, The Knowledgeable.",
			"The Wise, The Judge of Judges, The One who is correct in His doings.",
			" The Loving, The One who loves His believing slaves and His believingslaves love Him. His love to His slaves is His Will to be merciful tothem and praise them.",
			" The Most Glorious One, The Glorious, The One who is with perfectPower, High Status, Compassion, Generosity and Kindness.",
			" The Reserrector, The Raiser (from death), The One who resurrects Hisslaves after death for reward and/or punishment.",
			"The Witness, The One who nothing is absent from Him.",
			"The Truth, The True, The One who truly exists.",
			"The Trustee, The One who gives the satisfaction and is relied upon.",
			"The Most Strong, The Strong, The One with the complete Power.",
			" The Firm One, The One with extreme Power which is un-interruptedand He does not get tired.",
			"The Protecting Friend, The Supporter.",
			"The Praiseworthy, The praised One who deserves to be praised.",
			" The Counter, The Reckoner, The One who the count of things areknown to him.",
			" The Originator, The One who started the human being. That is, Hecreated him.",
			"The Reproducer, The One who brings back the creatures after death.",
			" The Restorer, The Giver of Life, The One who took out a living humanfrom semen that does not have a soul. He gives life by giving the soulsback to the worn out bodies on the resurrection day and He makes thehearts alive by the light of knowledge.",
			" The Creator of Death, The Destroyer, The One who renders the livingdead.", " The Alive, The One attributed with a life that is unlike our life and isnot that of a combination of soul, flesh or blood.",
			"The Self-Subsisting, The One who remains and does not end.",
			" The Perceiver, The Finder, The Rich who is never poor. Al-Wajd isRichness.", "The Unique, The One, The One without a partner.",
			"The One.",
			" The Eternal, The Independent, The Master who is relied upon inmatters and reverted to in ones needs.", "The Able, The Capable, The One attributed with Power.",
			" The Powerful, The Dominant, The One with the perfect Power thatnothing is withheld from Him.",
			" The Expediter, The Promoter, The One who puts things in their rightplaces. He makes ahead what He wills and delays what He wills.",
			" The Delayer, the Retarder, The One who puts things in their rightplaces. He makes ahead what He wills and delays what He wills.",
			"The First, The One whose Existence is without a beginning.",
			"The Last, The One whose Existence is without an end.",
			" The Manifest, The One that nothing is above Him and nothing isunderneath Him, hence He exists without a place. He, The Exalted, HisExistence is obvious by proofs and He is clear from the delusions of attributes of bodies.",
			" The Hidden, The One that nothing is above Him and nothing isunderneath Him, hence He exists without a place. He, The Exalted, HisExistence is obvious by proofs and He is clear from the delusions of attributes of bodies.",
			"The Governor, The One who owns things and manages them.",
			" The Most Exalted, The High Exalted, The One who is clear from theattributes of the creation.",
			" The Source of All Goodness, The Righteous, The One who is kind to Hiscreatures, who covered them with His sustenance and specifiedwhoever He willed among them by His support, protection, and specialmercy.",
			" The Acceptor of Repentance, The Relenting, The One who grantsrepentance to whoever He willed among His creatures and accepts hisrepentance."
			,
			" The Avenger, The One who victoriously prevails over His enemies andpunishes them for their sins. It may mean the One who destroys them.",
			"The Pardoner, The Forgiver, The One with wide forgiveness.",
			" The Compassionate, The One with extreme Mercy. The Mercy of Allahis His will to endow upon whoever He willed among His creatures.",
			" The Eternal Owner of Sovereignty, The One who controls the Dominionand gives dominion to whoever He willed.",
			" The Lord of Majesty and Bounty, The One who deserves to be Exaltedand not denied.",
			"The Equitable, The One who is Just in His judgment.",
			" The Gatherer, The One who gathers the creatures on a day that thereis no doubt about, that is the Day of Judgment.",
			"The Self-Sufficient, The One who does not need the creation.",
			"The Enricher, The One who satisfies the necessities of the creatures.",
			"The Preventer, The Withholder.", " The Distresser, The One who makes harm reach to whoever He willedand benefit to whoever He willed.",
			" The Creator of Good. He who creates things that yields advantages and benefit.",
			" The Light. He who gives light to all the worlds, who illuminates the faces, minds and hearts of His servants.",
			"The Guide, The One who guides.",
			" The Incomparable, The One who created the creation and formed itwithout any preceding example.",
			" The Everlasting One. Eternal (in the future).",
			"The Inheritor of All. He who is the Real Owner of all riches.",
			"The Righteous Teacher. He who moves all things in accordance with His eternal plan, bringing them without error and with order and wisdom to their ultimate destiny (Unerring).",
			"The Patient One. He who is characterized by infinite patience." };
	/**
	 * Static, so it is shared by every instance of this screen; onCreate sets it from the bundled
	 * font asset and showName applies it to the Urdu view on every call.
	 */
	private static Typeface arabicTypeface;
	private static String fontFileName = "";

    /**
     * Swipe detection: ACTION_DOWN stores the x position and ACTION_UP compares against it.
     * Movement of more than 10 pixels picks a direction, for example down at 200 and up at 150
     * gives 50 and moves to the next name. A move of 10 pixels or less changes nothing but still
     * consumes the event.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        // These persist across touches as fields of the listener, which both layouts share; each
        // swipe branch overwrites them before they are used.
        int imageResId = 0;
        int index = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true here is what makes the view deliver the later ACTION_UP to this
            // listener; returning false would lose the end of the swipe.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = (int) event.getX();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                upX = (int) event.getX();

                // Left-to-right swipe (previous)
                if (upX - downX > 10) {
                    // At the first name the index stays at 0 and that name is shown again rather
                    // than wrapping to the end.
                    if (currentIndex > 0) {
                        currentIndex--;
                        imageResId = play_name.nameImages[currentIndex];
                        index = currentIndex;
                    } else if (currentIndex == 0) {
                        imageResId = play_name.nameImages[currentIndex];
                        index = currentIndex;
                    }
                    showImage(imageResId);
                    showName(index);
                }
                // Right-to-left swipe (next)
                else if (downX - upX > 10) {
                    // 98 is the last of 99 zero-based positions; at 98 the last name is
                    // redisplayed instead of stepping past the arrays.
                    if (currentIndex < 98) {
                        currentIndex++;
                        imageResId = play_name.nameImages[currentIndex];
                        index = currentIndex;
                    } else if (currentIndex == 98) {
                        imageResId = play_name.nameImages[currentIndex];
                        index = currentIndex;
                    }
                    showImage(imageResId);
                    showName(index);
                }

                return true;
            }
            // Other actions, such as ACTION_MOVE, are not consumed.
            return false;
        }
    };

    private int pendingIndex = 0;
	private Boolean isLoaded = false;
	/**
	 * Touch x coordinates truncated to whole pixels; written only by the swipe listener.
	 */
	private int downX;
	private int upX;
	/**
	 * Buffers that are cleared before each load and then copied into arrays, so line k of each
	 * asset becomes the name at position k.
	 */
	List<String> urduLines = new ArrayList<String>();
	List<String> englishLines = new ArrayList<String>();
    /**
     * Position of the name on screen; every navigation path keeps it between 0 and 98 once it
     * starts in that range.
     */
    private int currentIndex = 0;
    private int lastIndex = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since window features cannot be requested after the
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_details);

		// Initialises the ads SDK with the app id from resources, then requests a banner for the
		// adView in the layout.
		MobileAds.initialize(this, this
				.getString(R.string.app_id));
		this.adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		adView.loadAd(adRequest);
		this.firstButton = findViewById(R.id.first);
		this.lastButton = findViewById(R.id.last);
		this.previousButton = findViewById(R.id.previous);
		this.nextButton = findViewById(R.id.next);
		imageView = findViewById(R.id.imageView2);
		this.allahNameView = findViewById(R.id.allah_name);
		this.fullMeaningView = findViewById(R.id.text_fullmeaning);
		detailsLayout = findViewById(R.id.name_details);
		urduMeaningView = findViewById(R.id.urdu_meaning);

        // Starting position comes from the shared static Details.selectedIndex; the first display
        // at the end of onCreate reads that same field.
        currentIndex = Details.selectedIndex;


    // The outer catch is required because loadEnglishNames declares IOException; each loader
    // inside already catches and prints its own failures.
    try {

        fontFileName = "PDMS_IslamicFont.ttf";
        arabicTypeface = Typeface.createFromAsset(this.getAssets(), fontFileName);


// Load Urdu Names
        urduLines.clear();
        try {
            // The Urdu asset is decoded as UTF-16, where a byte-order mark selects the endianness.
            // urduNames is assigned only after the whole file is read, so a failure leaves it at
            // its earlier value.
            InputStreamReader isr = new InputStreamReader(getAssets().open("Allah Names-Urdu.txt"), "UTF-16");
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                urduLines.add(line);
            }
            isr.close();
            urduNames = urduLines.toArray(new String[urduLines.size()]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Load English Names
        loadEnglishNames();

    } catch (IOException e) {
        e.printStackTrace();
    }

		this.titleView = findViewById(R.id.textView1);

		// Two separate layouts share the one swipe listener, so a swipe over either area changes
		// the name.
		LinearLayout details = findViewById(R.id.linear_details);
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both indexes are reset together so the shared Details.selectedIndex and this
                // screen's position agree.
                currentIndex = 0;
                Details.selectedIndex = 0;
                showImage(play_name.nameImages[Details.selectedIndex]);
                showName(Details.selectedIndex);
            }
        });

        lastButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Jumps to the last zero-based position, 98, updating both indexes like the first
                // button does.
                currentIndex = 98;
                Details.selectedIndex = 98;
                showImage(play_name.nameImages[Details.selectedIndex]);
                showName(Details.selectedIndex);
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Steps back one name; at 0 it redisplays the first name instead of going below
                // the start. Details.selectedIndex is left unchanged.
                int imageResId = 0;
                int index;
                if (currentIndex > 0) {
                    currentIndex--;
                    imageResId = play_name.nameImages[currentIndex];
                    index = currentIndex;
                } else if (currentIndex == 0) {
                    imageResId = play_name.nameImages[currentIndex];
                    index = currentIndex;
                } else {
                    index = 0;
                }
                showImage(imageResId);
                showName(index);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int imageResId = 0;
                int index;
                // Steps forward one name; at 98 it redisplays the last name. Like previous, it
                // updates only currentIndex.
                if (currentIndex < 98) {
                    currentIndex++;
                    imageResId = play_name.nameImages[currentIndex];
                    index = currentIndex;
                } else if (currentIndex == 98) {
                    imageResId = play_name.nameImages[currentIndex];
                    index = currentIndex;
                } else {
                    index = 0;
                }

                showImage(imageResId);
                showName(index);
            }
        });

        // The same listener instance is attached to both layouts, so both feed one pair of downX
        // and upX values.
        details.setOnTouchListener(touchListener);
        detailsLayout.setOnTouchListener(touchListener);
        // Initial display; Details.selectedIndex equals currentIndex at this point because
        // currentIndex was just copied from it.
        showImage(play_name.nameImages[Details.selectedIndex]);
        showName(Details.selectedIndex);


	}

	/**
	 * Takes a drawable resource id, not a name position; callers look the id up in
	 * play_name.nameImages first.
	 */
	public void showImage(Integer imageResId) {
		imageView.setImageResource(imageResId);
	}

	/**
	 * Fills every text view for one position, reading urduNames, englishNames and meanings with
	 * the same index. The index must therefore be valid in all three arrays, and both assets must
	 * be loaded. The Urdu string is passed through com.c.a.b.a, and the view shows the returned
	 * string.
	 */
	private void showName(int index) {
		urduMeaningView.setTypeface(arabicTypeface);
		titleView.setText("Asma-ul-Husna");
		String text_urdu = urduNames[index];
		String english = englishNames[index];
		String shapedUrdu = com.c.a.b.a(text_urdu);
		urduMeaningView.setGravity(Gravity.CENTER);
		urduMeaningView.setText(shapedUrdu);
		this.fullMeaningView.setGravity(Gravity.CENTER);
		this.fullMeaningView.setText(meanings[index]);
		// The label is one-based, for example index 4 gives (5/99) followed by englishNames[4] in
		// double quotes.
		this.allahNameView.setText("(" + (index + 1) + "/99)" + " \"" + english+ "\"");

	}

	/**
	 * Calls finish explicitly after the default back handling.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}
	
	/**
	 * Reads name.txt one name per line with the platform default charset, in the same way the Urdu
	 * loader works. englishNames is assigned only after a full read. Any exception is caught and
	 * printed here rather than passed to the caller.
	 */
	private void loadEnglishNames() throws IOException {
  	    englishLines.clear();
  	    try {
  	        InputStreamReader isr = new InputStreamReader(getAssets().open("name.txt"));
  	        BufferedReader br = new BufferedReader(isr);
  	        String line;
  	        while ((line = br.readLine()) != null) {
  	            englishLines.add(line);
  	        }
  	        isr.close();
  	        englishNames = englishLines.toArray(new String[englishLines.size()]);
  	    } catch (Exception e) {
  	        e.printStackTrace();
  	    }
  	}

}
