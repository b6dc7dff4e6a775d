/*
 * Stand-in for the maker's runtime library class candle.kjr.util.Interpreter, which
 * can't be had: called members only. Carries out the CALL, NEW and GET of the
 * client's formulas (and the factories' make) by reflection. A class, method or
 * member that cannot be found, or a call that fails, gives null.
 */
package candle.kjr.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class Interpreter
{
	private Interpreter()
	{
	}

	/**
	 * Calls the method of the class (static if receiver is null), or its
	 * constructor if methodName is null, with the given parameter classes.
	 */
	public static Object invokeMethod(String className, String methodName,
			Object[] args, Class[] parmClasses, Object receiver)
	{
		try
		{
			Class cls = Class.forName(className);
			if (methodName == null)
			{
				Constructor c = cls.getConstructor(parmClasses);
				return c.newInstance(args);
			}
			Method m = findMethod(cls, methodName, parmClasses);
			if (m == null || (receiver == null && !Modifier.isStatic(m.getModifiers())))
				return null;
			m.setAccessible(true);
			return m.invoke(receiver, args);
		}
		catch (ReflectiveOperationException | RuntimeException e)
		{
			return null;
		}
	}

	/**
	 * As above, the parameter classes being those of the arguments.
	 */
	public static Object invokeMethod(String className, String methodName,
			Object[] args, Object receiver)
	{
		Class[] parmClasses = new Class[args.length];
		for (int i = 0; i < args.length; i++)
			parmClasses[i] = (args[i] != null) ? args[i].getClass() : Object.class;
		return invokeMethod(className, methodName, args, parmClasses, receiver);
	}

	/**
	 * The value of a data member: the field of that name of the instance, or,
	 * without an instance, the static field "package.Class.field".
	 */
	public static Object getValue(String name, Object instance)
	{
		try
		{
			if (instance != null)
				return instance.getClass().getField(name).get(instance);
			int dot = name.lastIndexOf('.');
			Field f = Class.forName(name.substring(0, dot)).getField(name.substring(dot + 1));
			return f.get(null);
		}
		catch (ReflectiveOperationException | RuntimeException e)
		{
			return null;
		}
	}

	/**
	 * The public method of that name whose parameters take the given classes.
	 */
	private static Method findMethod(Class cls, String name, Class[] parmClasses)
	{
		try
		{
			return cls.getMethod(name, parmClasses);
		}
		catch (NoSuchMethodException e)
		{
			Method[] methods = cls.getMethods();
			for (int i = 0; i < methods.length; i++)
			{
				Class[] types = methods[i].getParameterTypes();
				if (!methods[i].getName().equals(name) || types.length != parmClasses.length)
					continue;
				boolean fits = true;
				for (int j = 0; j < types.length && fits; j++)
					fits = types[j].isAssignableFrom(parmClasses[j]);
				if (fits)
					return methods[i];
			}
			return null;
		}
	}
}
