/*
 * Wraps a Connection so prepared statements are reused through a shared StatementCache keyed by
 * SQL text. A request takes any cached statement for that SQL and keeps it only if it is still
 * open and its result-set type, concurrency and holdability all match. Otherwise it closes that
 * statement and prepares a new one on the wrapped connection.
 */
package unnamed;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class CachedStatementConnection extends ConnectionWrapper {

    public final StatementCache statementCache;

    public CachedStatementConnection(StatementCache statementCache, Connection connection) {
        super(connection);
        this.statementCache = statementCache;
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int resultSetType,
                                              int resultSetConcurrency) throws SQLException {
        // Delegates with the connection's current holdability, so both overloads go through one
        // cache path.
        return prepareStatement(sql, resultSetType, resultSetConcurrency, getHoldability());
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        StatementCache cache = this.statementCache;
        PreparedStatement preparedStatement;
        // The statement is removed from the map under the lock, so two callers with the same SQL
        // never get the same cached object. A closed cache hands out nothing.
        synchronized (cache.statements) {
            boolean closed = cache.closed;
            preparedStatement = null;
            if (!closed) {
                PreparedStatement cached = cache.statements.remove(sql);
                // a cached statement that has been closed is dropped
                if (cached == null || !cached.isClosed()) {
                    preparedStatement = cached;
                }
            }
        }
        // A taken statement is reused only if type, concurrency and holdability all match;
        // otherwise the taken one is closed and a new one is prepared.
        if (preparedStatement != null &&
                preparedStatement.getResultSetType() == resultSetType &&
                preparedStatement.getResultSetConcurrency() == resultSetConcurrency &&
                preparedStatement.getResultSetHoldability() == resultSetHoldability) {
            return preparedStatement;
        } else {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
            preparedStatement = connection.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
            // The new statement is registered in the cache, and the caller gets the value that put
            // returns.
            return this.statementCache.put(sql, preparedStatement);
        }
    }
}
