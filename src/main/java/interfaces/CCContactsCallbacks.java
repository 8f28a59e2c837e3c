/*
 * Two outcomes of a contacts load: the loaded list on success, or an error text on failure.
 */
package interfaces;

import java.util.ArrayList;

/** Answer of a phone contacts load. */
public interface CCContactsCallbacks {

    void successCallback(ArrayList list);

    void failCallback(String error);
}
