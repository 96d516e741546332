/*
 * Binds a program row and keeps the bound program so that callers can read it back through
 * getProgram.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.view.ProgramView;
import jp.co.weltalin.gyao.foundation.value.Program;

// Holds a program row; the premium mark shows on programs that only premium members can watch.
public final class ProgramViewHolder extends RecyclerView.ViewHolder {
    private final ProgramView programView;
    private Program program;

    public ProgramViewHolder(ProgramView programView) {
        super(programView);
        this.programView = programView;
    }

    public void bind(Program program, boolean premiumMember, ImageLoader imageLoader) {
        this.program = program;
        // For example, a program with no free videos and one premium video gives true, and the
        // mark then shows only to a non-member; a program with any free video never shows it.
        boolean premiumOnly = !program.hasFreeVideos() && program.hasPremiumGyaoVideos();
        programView.bind(program.getTitle(), program.getImageList(), false, premiumOnly && !premiumMember, imageLoader);
    }

    public Program getProgram() {
        // Null until bind has run for the first time.
        return program;
    }
}
