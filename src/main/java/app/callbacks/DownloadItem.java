package app.callbacks;

/**
 * One row of the chat list. type 1 is a voice message, whose text is the audio address after
 * "^/" (or after "|]"); any other type is a text line. details is a TracksResponseListener whose
 * editor is the sender's name and time the epoch seconds shown. playing marks a row of the other
 * side (its name is shown). state is the playback state: 0 idle, 1 playing, 2 paused. duration is
 * in seconds.
 */
public final class DownloadItem {
    public String text;
    public Object details;
    public boolean playing;
    public int type;
    public int state;
    public int duration;

    public DownloadItem(String text, Object details, boolean playing, int type, int state, int duration) {
        this.text = text;
        this.details = details;
        this.playing = playing;
        this.type = type;
        this.state = state;
        this.duration = duration;
    }
}
