/*
 * Wraps a Query callback in a support Loader. Starting the loader forces a load, and each forced
 * load hands the cursor from the callback straight to deliverResult, with nothing cached between
 * starts.
 */
package models;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.Loader;

/** Runs its query on the calling thread each time it starts or is forced to load. */
public class DbCursorLoader extends Loader<Cursor> {

    public interface Query {
        Cursor run();
    }

    private final Query query;

    public DbCursorLoader(Context context, Query query) {
        super(context);
        this.query = query;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    protected void onForceLoad() {
        deliverResult(query.run());
    }
}
