/*
 * Keeps favorite pet ids as a string set under "fav_ids" in the "home_pet" preferences. toggleFav
 * reads a copy through getFavIds, flips one id and writes the whole set back.
 */
package app.pet.favorite;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public final class FavoritePets {

    // Returns a mutable copy, since the set stored in the preferences must not be modified.
    public static Set<String> getFavIds(Context context) {
        SharedPreferences sp = context.getSharedPreferences("home_pet", Context.MODE_PRIVATE);
        Set<String> set = sp.getStringSet("fav_ids", null);
        if (set == null) {
            return new HashSet<>();
        }
        return new HashSet<>(set);
    }

    private static void saveFavIds(Context context, Set<String> ids) {
        SharedPreferences sp = context.getSharedPreferences("home_pet", Context.MODE_PRIVATE);
        sp.edit().putStringSet("fav_ids", ids).apply();
    }

    public static boolean toggleFav(Context context, int petId) {
        Set<String> ids = getFavIds(context);
        // Ids are stored as decimal strings, so 7 is kept as "7", while PetAdapter compares
        // Integer ids.
        String pid = String.valueOf(petId);

        boolean nowFav;
        if (ids.contains(pid)) {
            ids.remove(pid);
            nowFav = false;
        } else {
            ids.add(pid);
            nowFav = true;
        }
        // Stores the modified copy rather than the set read from the preferences. Returns true
        // when the id was just added and false when it was removed.
        saveFavIds(context, ids);
        return nowFav;
    }
}
