package app.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State the home fragments share with their banner lists: the web link to open and whether banners
 * scroll on their own. Nothing is set until a caller sets it.
 */
public class HomeViewModel extends ViewModel {
    private final MutableLiveData<String> link = new MutableLiveData<>();
    private final MutableLiveData<Boolean> autoScroll = new MutableLiveData<>();

    public LiveData<String> getLink() {
        return link;
    }

    public void setLink(String url) {
        link.setValue(url);
    }

    public LiveData<Boolean> getAutoScroll() {
        return autoScroll;
    }

    public void setAutoScroll(Boolean enabled) {
        autoScroll.setValue(enabled);
    }
}
