/*
 * Fills a Settable from the next ResultSet row using an EntityMapper.
 */
package unnamed;

import io.requery.proxy.Settable;

import java.sql.ResultSet;
import java.sql.SQLException;

public class EntityRowReader implements ColumnReader {

    public final EntityMapper mapper;
    public final Settable settable;

    public EntityRowReader(EntityMapper mapper, Settable settable) {
        this.mapper = mapper;
        this.settable = settable;
    }

    @Override
    public void readValue(int column, ResultSet results) throws SQLException {
        // The column index is ignored. The cursor advances once, and if no row remains the
        // settable is left unchanged.
        if (results.next()) {
            EntityMapper.readInto(this.mapper, this.settable, results);
        }
    }

    @Override
    public String[] getColumnNames() {
        return this.mapper.columnNames;
    }
}
