package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.foundation.value.Program;
import jp.co.weltalin.gyao.foundation.value.Video;

// A program together with the videos of it that the player lists.
public final class ProgramWithVideos {
    private final Program program;
    private final List<Video> videos;

    public ProgramWithVideos(Program program, List<Video> videos) {
        this.program = program;
        this.videos = videos;
    }

    public Program program() {
        return program;
    }

    public List<Video> videos() {
        return videos;
    }
}
