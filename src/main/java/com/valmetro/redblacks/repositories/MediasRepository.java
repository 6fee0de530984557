/*
 * Loads the media list from the server, sorts it with MediaDateComparator and then trims it in two
 * passes. The first pass caps tweets, either to two per day or to two in total, and the second
 * keeps non-tweet items only when their language matches the user's language setting. Each pass
 * builds and returns a new list. Tweets always pass the language filter, and every non-tweet item
 * passes the tweet cap.
 */
package com.valmetro.redblacks.repositories;

import android.content.Context;

import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.media.Media;
import com.valmetro.redblacks.media.MediaDateComparator;
import com.valmetro.redblacks.server.ServerException;
import com.valmetro.redblacks.server.ServerProxy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

public class MediasRepository extends BaseRepository {
    public MediasRepository(ServerProxy server, Context context){
        super(server, context);
    }

    public ArrayList<Media> getAllMedias() throws ServerException {
        ArrayList<Media> medias = server.getAllMedias();
        // Make sure medias are sorted by date
        Collections.sort(medias, new MediaDateComparator());
        // The per-day cap only counts correctly when tweets from the same day sit next to each
        // other, which is why the sort comes first.
        medias = getMediasWithOnlyTwoTweetsPerDay(medias);
        medias = getMediasOfLocaleLanguageOnly(medias);
        return medias;
    }

    public ArrayList<Media> getTheFirstXMedias(int x) {
        ArrayList<Media> medias = server.getAllMedias();
        // Make sure medias are sorted by date
        Collections.sort(medias, new MediaDateComparator());
        medias = getMediasWithOnlyTwoTweetsTotal(medias);
        medias = getMediasOfLocaleLanguageOnly(medias);
        // Copying the subList gives a list that does not depend on the filtered list. If x is
        // larger than the list it is clamped to the size, and a negative x makes subList throw.
        return new ArrayList<Media>(medias.subList(0, Math.min(x, medias.size())));
    }

    private ArrayList<Media> getMediasWithOnlyTwoTweetsPerDay(ArrayList<Media> medias) {
        // This starting value never equals a real formatted date, so the first tweet always opens
        // a new day.
        String latestDate = "0000-00-00";
        int numberOfTweetForTheDay = 0;
        ArrayList<Media> mediasWithTwoTweetsPerDay = new ArrayList<Media>();

        for (int i = 0; i < medias.size(); i++) {
            if (medias.get(i).getMediaType() == Media.MEDIA_TYPE_TWEET) {
                String dateOfTweet = new SimpleDateFormat("yyyy-MM-dd").format(medias.get(i).getDate());
                // Example: tweets dated D1, D1, D1, D2 give counts 1, 2, 3, 1, so the third D1
                // tweet is dropped. Non-tweet items between them do not reset the count.
                if (latestDate.compareTo(dateOfTweet) == 0) {
                    numberOfTweetForTheDay++;
                    if (numberOfTweetForTheDay <= 2) {
                        mediasWithTwoTweetsPerDay.add(medias.get(i));
                    }
                } else {
                    latestDate = dateOfTweet;
                    numberOfTweetForTheDay = 1;
                    mediasWithTwoTweetsPerDay.add(medias.get(i));
                }
            } else {
                mediasWithTwoTweetsPerDay.add(medias.get(i));
            }
        }
        return mediasWithTwoTweetsPerDay;
    }

    /**
     * Keeps only the first two tweets in list order. For example, five tweets and three videos
     * become two tweets and three videos.
     */
    private ArrayList<Media> getMediasWithOnlyTwoTweetsTotal(ArrayList<Media> medias) {
        int numberOfTweets = 0;
        ArrayList<Media> mediasWithTwoTweetsTotal = new ArrayList<Media>();

        for (int i = 0; i < medias.size(); i++) {
            if (medias.get(i).getMediaType() == Media.MEDIA_TYPE_TWEET) {
               numberOfTweets++;
                if (numberOfTweets <= 2) {
                    mediasWithTwoTweetsTotal.add(medias.get(i));
                }
            } else {
                mediasWithTwoTweetsTotal.add(medias.get(i));
            }
        }
        return mediasWithTwoTweetsTotal;
    }

    private ArrayList<Media> getMediasOfLocaleLanguageOnly(ArrayList<Media> medias) {
        ArrayList<Media> mediasOfLocaleLanguage = new ArrayList<Media>();

        for (int i = 0; i < medias.size(); i++) {
            if (medias.get(i).getMediaType() == Media.MEDIA_TYPE_TWEET) {
                mediasOfLocaleLanguage.add(medias.get(i));
            } else {
                // The setting is read again for each item. A non-tweet item is kept only when its
                // language string equals the stored language exactly.
                if (medias.get(i).getLanguage().equals(AlouettesPrefs.getLanguage(context))) {
                    mediasOfLocaleLanguage.add(medias.get(i));
                }
            }
        }
        return mediasOfLocaleLanguage;
    }

}
