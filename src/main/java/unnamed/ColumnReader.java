/*
 * Contract for reading values from a JDBC ResultSet under named columns.
 */
package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface ColumnReader {
    String[] getColumnNames();

    void readValue(int rowCount, ResultSet cursor) throws SQLException;
}
