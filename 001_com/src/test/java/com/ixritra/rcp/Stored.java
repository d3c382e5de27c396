package com.ixritra.rcp;

import com.ixritra.dao.HibernateUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.hibernate.Session;

/**
 * What the database holds, read in a session of its own, apart from the program's session and
 * what that has in memory.
 */
public class Stored
{
	/** The first row of the query with the parameters, its columns in order; null with no row. */
	@SuppressWarnings("deprecation")
	public static Object[] row(String sql, Object... parameters) throws Exception
	{
		Session session = HibernateUtil.getSessionFactory().openSession();
		try
		{
			Connection connection = session.connection();
			PreparedStatement statement = connection.prepareStatement(sql);
			for (int i = 0; i < parameters.length; i++)
			{
				statement.setObject(i + 1, parameters[i]);
			}
			ResultSet result = statement.executeQuery();
			if (!result.next())
			{
				return null;
			}
			Object[] row = new Object[result.getMetaData().getColumnCount()];
			for (int i = 0; i < row.length; i++)
			{
				row[i] = result.getObject(i + 1);
			}
			return row;
		}
		finally
		{
			session.close();
		}
	}
}
