package com.zalrolix.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.TimeZone;

/**
 * This class sets up an easily accessible connection to a MYSQL database.
 * If the database does not exist, an option exists to create it when it is not found.
 * Use:
 *  MySQL db = new MySQL()
 *                  .schema("test")
 *                  .createSchema()
 *                  .build();
 * This will open a connection to localhost on port 3306 using the configured credentials.
 * It will also create the schema specified by schema();
 *
 * The schema does not contain any tables, it is just the container for tables and views.
 *
 */
public class MySQL {
    /**
     * Shared by every instance and static call. Each successful connect replaces it and closes the
     * connection it replaced, and a failed connect leaves the previous value in place, or null if
     * none ever succeeded.
     */
    public static Connection c;
    /**
     * sqlSchemaName is the bare schema name. sqlSchema is that name with the serverTimezone query
     * string appended, and it is rebuilt on every connect.
     */
    private static String sqlSchemaName, sqlSchema;

    public MySQL() {

    }

    /**
     * Set user and password for database, assume default port 3306 and localhost
     *
     * @param sqlUser       String that contains the user
     * @param sqlPassword   String that contains the password
     * @param sqlSchemaName String that contains the Schema
     */
    public MySQL(String sqlUser, String sqlPassword, String sqlSchemaName) {
        // All settings are static, so this constructor changes the values every other instance and
        // static call will use. It does not open a connection.
        MySQL.sqlUser = sqlUser;
        MySQL.sqlPassword = sqlPassword;
        MySQL.sqlSchemaName = sqlSchemaName;
    }


    /**
     * Set the schema name only, keeping the current hostname, port, user, and password
     *
     * @param sqlSchemaName String that contains a valid schema name
     */

    public MySQL(String sqlSchemaName) {
        // Only the schema name changes here. The host, port, user, password and createSchema flag
        // keep whatever values were last set.
        MySQL.sqlSchemaName = sqlSchemaName;
    }

    /**
     * Reached only through build(). It writes back the current settings and then connects
     * immediately.
     */
    private MySQL(String sqlUser, String sqlPassword, String sqlSchemaName, String sqlPort, String sqlURL, String sqlHostName, boolean createSchema) {
        MySQL.sqlUser = sqlUser;
        MySQL.sqlPassword = sqlPassword;
        MySQL.sqlSchemaName = sqlSchemaName;
        MySQL.sqlPort = sqlPort;
        MySQL.sqlURL = sqlURL;
        MySQL.sqlHostName = sqlHostName;
        MySQL.createSchema = createSchema;
        // This is the only constructor that opens a connection.
        setConnection();
    }

    /**
     * These defaults apply until a setter, constructor or setConnection overload replaces them.
     * The URL prefix must end with "//" because the host is appended directly after it.
     */
    private static String sqlURL = "jdbc:mysql://",
            sqlHostName = "localhost",
            sqlPort = "3306",
            sqlUser = "dbuser",
            sqlPassword = "YOUR_PASSWORD";
    /**
     * Only createSchema() sets this to true, and nothing shown clears it. Once set, every later
     * connect in the same class loader may create a missing schema.
     */
    private static boolean createSchema = false;

    /**
     * setConnection is a static method that can be used when just changing Databases
     * It uses the current hostname and port (localhost and 3306 by default)
     *
     * @param schemaName contains the schema name that you want to connect to
     */

    public static void setConnection(String schemaName) {
        // This keeps the current host, port, user, password and createSchema flag, and reconnects
        // under the new schema name.
        sqlSchemaName = schemaName;
        setConnection();
    }

    /**
     * setConnection is a static method that connects using all of the given settings
     *
     * @param schemaName contains the schema name that you want to connect to
     * @param hostName   contains the host to connect to
     * @param port       contains the port to connect to
     * @param user       contains the user
     * @param password   contains the password
     */
    public static void setConnection(String schemaName, String hostName, String port, String user, String password) {
        sqlSchemaName = schemaName;
        sqlHostName = hostName;
        sqlPort = port;
        sqlUser = user;
        sqlPassword = password;
        setConnection();
    }

    /**
     * Connects to the server, checks that the schema exists, creates it if createSchema is on, and
     * then connects to the schema. Any SQLException is printed to stderr rather than thrown, so
     * callers cannot tell from the return whether c changed.
     */
    private static void setConnection() {
        try {
            // The JVM default zone ID is passed so the driver interprets server times in the local
            // zone. With the zone "UTC" and schema "test", this gives "test?serverTimezone=UTC".
            String timeZone = "?serverTimezone=" + TimeZone.getDefault().getID();
            sqlSchema = sqlSchemaName + timeZone;
            String serverURL = sqlURL + sqlHostName + ":" + sqlPort + "/";
            String driverURL = serverURL + sqlSchema;
            // The first connection names no schema, so that a missing one can be found and made.
            // The connection it replaces is closed once it is open.
            Connection previous = c;
            c = DriverManager.getConnection(serverURL + timeZone, sqlUser, sqlPassword);
            if (previous != null) previous.close();
            // The name is bound as a parameter here, so it is not spliced into this query text.
            final String SQL = "SELECT SCHEMA_NAME FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = ?";
            Statement stmt = c.createStatement();
            PreparedStatement query = c.prepareStatement(SQL);
            query.setString(1, sqlSchemaName);
            ResultSet rs = query.executeQuery();
            boolean schemaExists = false;
            if (rs.next()) {
                // The name is compared exactly as the server returns it, so a case difference
                // counts as not found.
                schemaExists = (rs.getString(1).equals(sqlSchemaName));
            }
            if (!schemaExists) {
                if (createSchema) {

                    // Backticks in the name are doubled so the identifier stays quoted
                    String schemaString = "CREATE DATABASE `" + sqlSchemaName.replace("`", "``") + "` DEFAULT CHARACTER SET utf8mb4 COLLATE utf8mb4_0900_ai_ci;";
                    stmt.execute(schemaString);
                } else {
                    // Without createSchema, c stays on the server, and only a warning is printed.
                    System.err.println("Schema " + sqlSchemaName + " Does Not Exist, consider using the createSchema option!");

                }
            }
            stmt.close();
            query.close();
            // Once the schema exists, c becomes a connection on it, and the server connection is
            // closed.
            if (schemaExists || createSchema) {
                Connection server = c;
                c = DriverManager.getConnection(driverURL, sqlUser, sqlPassword);
                server.close();
            }
        } catch (SQLException e) {
            // The message prefix is printed as written, whichever overload triggered the connect.
            System.err.println("CustomControls DB.setConnection(): " + e.getMessage());
        }
    }


    /**
     * Like the other setters, this writes a static field and returns this for chaining. Nothing
     * connects until build() or a setConnection overload runs.
     */
    public MySQL user(String sqlUser) {
        MySQL.sqlUser = sqlUser;
        return this;
    }

    public MySQL password(String sqlPassword) {
        MySQL.sqlPassword = sqlPassword;
        return this;
    }

    public MySQL schema(String sqlSchemaName) {
        MySQL.sqlSchemaName = sqlSchemaName;
        return this;
    }

    public MySQL port(String sqlPort) {
        MySQL.sqlPort = sqlPort;
        return this;
    }

    public MySQL URL(String sqlURL) {
        MySQL.sqlURL = sqlURL;
        return this;
    }

    public MySQL hostName(String sqlHostName) {
        MySQL.sqlHostName = sqlHostName;
        return this;
    }

    /**
     * Has effect only on the next connect; it does not create anything by itself.
     */
    public MySQL createSchema() {
        createSchema = true;
        return this;
    }

    /**
     * Passes the current static settings to the private constructor, which connects. The returned
     * instance holds no state of its own.
     */
    public MySQL build() {
        return new MySQL(sqlUser, sqlPassword, sqlSchemaName, sqlPort, sqlURL, sqlHostName, createSchema);
    }
}
