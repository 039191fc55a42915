package com.intellij.openapi.graph.impl;

import com.intellij.openapi.graph.PeerWrapper;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Objects;

/**
 * Base of the facade adapters. Each adapter stands for one inner object, its delegate; wrappers of
 * the same delegate are equal. The static wrap and unwrap translate between inner objects and the
 * public types: through the adapter class of a public type where the project has one, otherwise
 * through a proxy that forwards each call by name.
 */
public class GraphBase
{
  private static final String PUBLIC_PACKAGE = "com.intellij.openapi.graph.";
  private static final String ADAPTER_PACKAGE = PUBLIC_PACKAGE + "impl.";

  /**
   * The public object whose adapter is being constructed. The public side sets it before it
   * constructs an adapter that reads its peer back lazily.
   */
  public static Object _currentPeer;

  /**
   * The adapter of each public type, found by name: com.intellij.openapi.graph.view.Graph2D has
   * com.intellij.openapi.graph.impl.view.Graph2DImpl, a nested type Outer.Inner has
   * OuterImpl.InnerImpl. Null where there is none.
   */
  private static final ClassValue<Class<?>> ADAPTERS = new ClassValue<Class<?>>()
  {
    @Override
    protected Class<?> computeValue( Class<?> publicType )
    {
      String name = publicType.getName();
      // Types outside the public package, and adapter types themselves, get no adapter.
      if ( !name.startsWith( PUBLIC_PACKAGE ) || name.startsWith( ADAPTER_PACKAGE ) ) return null;
      // For example, view.Graph2D becomes impl.view.Graph2DImpl, and view.A$B becomes
      // impl.view.AImpl$BImpl.
      String adapterName = ADAPTER_PACKAGE + name.substring( PUBLIC_PACKAGE.length() ).replace( "$", "Impl$" ) + "Impl";
      try {
        // The class is loaded without being initialized, from the public type's loader. ClassValue
        // caches the result per type, null included.
        return Class.forName( adapterName, false, publicType.getClassLoader() );
      } catch ( ClassNotFoundException e ) {
        return null;
      }
    }
  };

  private final Object delegate;

  public GraphBase( Object delegate )
  {
    this.delegate = delegate;
  }

  @Override
  public boolean equals( Object other )
  {
    // Equality and hash follow the delegate alone, so two adapters of one inner object are equal
    // even when their classes differ.
    return other instanceof GraphBase && Objects.equals( delegate, ( ( GraphBase )other ).delegate );
  }

  @Override
  public int hashCode()
  {
    return Objects.hashCode( delegate );
  }

  /**
   * The public object for an inner one: null stays null, an object of the public type passes, a
   * PeerWrapper gives its peer, arrays go element by element; otherwise the adapter of the public type
   * that takes the object, or a forwarding proxy. A proxy made by unwrap gives back the caller's
   * own object.
   */
  public static Object wrap( Object inner, Class publicType )
  {
    if ( inner == null ) return null;
    if ( publicType.isInstance( inner ) ) return inner;
    if ( inner instanceof PeerWrapper ) return ( ( PeerWrapper )inner )._getPeer();
    Forwarder forwarder = Forwarder.of( inner );
    // A proxy that unwrap made around a caller's object gives back that object, so a round trip
    // returns the original.
    if ( forwarder != null && !forwarder.innerTarget ) return forwarder.target;
    // Arrays are handled before the adapter lookup. Each element is wrapped to the component type,
    // so a null element stays null.
    if ( publicType.isArray() ) {
      Class elementType = publicType.getComponentType();
      int length = Array.getLength( inner );
      Object array = Array.newInstance( elementType, length );
      for ( int i = 0; i < length; i++ ) {
        Array.set( array, i, wrap( Array.get( inner, i ), elementType ) );
      }
      return array;
    }
    Class<?> adapter = ADAPTERS.get( publicType );
    // An abstract adapter cannot be instantiated, so the proxy is used instead. The first public
    // one-argument constructor that accepts the object wins, in getConstructors order, which is
    // unspecified.
    if ( adapter != null && !Modifier.isAbstract( adapter.getModifiers() ) ) {
      for ( Constructor<?> constructor : adapter.getConstructors() ) {
        if ( constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0].isInstance( inner ) ) {
          try {
            return constructor.newInstance( inner );
          } catch ( ReflectiveOperationException e ) {
            throw new IllegalStateException( e );
          }
        }
      }
    }
    // Each call makes a new proxy, but proxies of equal targets are equal through Forwarder.
    return Proxy.newProxyInstance( publicType.getClassLoader(), new Class[]{ publicType }, new Forwarder( inner, true ) );
  }

  /**
   * The inner object for a public one: an adapter gives its delegate, a public object with a peer
   * the inner object of that peer, a proxy made by wrap its
   * target, an object of the inner type passes; a caller's own implementation of a public callback
   * becomes a proxy of the inner interface that forwards to it.
   */
  @SuppressWarnings( "unchecked" )
  public static <T> T unwrap( Object pub, Class<T> innerType )
  {
    if ( pub instanceof GraphBase ) return ( T )( ( GraphBase )pub ).delegate;
    if ( pub instanceof PeerWrapper && !innerType.isInstance( pub ) ) return unwrap( ( ( PeerWrapper )pub )._getPeer(), innerType );
    Forwarder forwarder = Forwarder.of( pub );
    if ( forwarder != null && forwarder.innerTarget ) return ( T )forwarder.target;
    // Null and class types pass unchanged, because a proxy can implement only interfaces.
    if ( pub == null || innerType.isInstance( pub ) || !innerType.isInterface() ) return ( T )pub;
    return ( T )Proxy.newProxyInstance( innerType.getClassLoader(), new Class[]{ innerType }, new Forwarder( pub, false ) );
  }

  /**
   * Forwards each call on a proxy to the target's public method of the same name whose parameters
   * take the arguments. With an inner target the arguments are unwrapped and the result wrapped to
   * the declared return type; with a public target (a caller's callback) the other way round.
   */
  private static final class Forwarder implements InvocationHandler
  {
    private final Object target;
    private final boolean innerTarget;

    private Forwarder( Object target, boolean innerTarget )
    {
      this.target = target;
      this.innerTarget = innerTarget;
    }

    private static Forwarder of( Object object )
    {
      if ( object == null || !Proxy.isProxyClass( object.getClass() ) ) return null;
      InvocationHandler handler = Proxy.getInvocationHandler( object );
      return handler instanceof Forwarder ? ( Forwarder )handler : null;
    }

    @Override
    public Object invoke( Object proxy, Method method, Object[] args ) throws Throwable
    {
      if ( method.getDeclaringClass() == Object.class ) {
        // hashCode and toString go to the target. equals compares targets, so a proxy equals only
        // another Forwarder proxy, never the bare target.
        if ( !method.getName().equals( "equals" ) ) return method.invoke( target, args );
        Forwarder other = of( args[0] );
        return other != null && target.equals( other.target );
      }
      int count = args == null ? 0 : args.length;
      for ( Method candidate : target.getClass().getMethods() ) {
        // Overloads are tried in getMethods order, which is unspecified. A candidate whose
        // parameters reject the converted arguments throws IllegalArgumentException, and the next
        // one is tried.
        if ( !candidate.getName().equals( method.getName() ) || candidate.getParameterCount() != count ) continue;
        Class<?>[] types = candidate.getParameterTypes();
        Object[] converted = new Object[count];
        for ( int i = 0; i < count; i++ ) {
          converted[i] = types[i].isPrimitive() ? args[i] : innerTarget ? unwrap( args[i], types[i] ) : wrap( args[i], types[i] );
        }
        // Public methods of a non-public class need this before they can be invoked.
        candidate.trySetAccessible();
        Object result;
        try {
          result = candidate.invoke( target, converted );
        } catch ( IllegalArgumentException mismatch ) {
          continue;
        } catch ( InvocationTargetException e ) {
          // The target's own exception is rethrown unwrapped, so callers see it as they would from
          // a direct call.
          throw e.getCause();
        }
        Class<?> type = method.getReturnType();
        // Primitive results come back boxed, and the proxy unboxes them. A null for a primitive
        // return type makes the proxy throw NullPointerException.
        if ( result == null || type.isPrimitive() ) return result;
        return innerTarget ? wrap( result, type ) : unwrap( result, type );
      }
      throw new UnsupportedOperationException( method.toString() );
    }
  }
}
