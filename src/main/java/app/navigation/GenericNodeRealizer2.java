/*
 * A node realizer whose behaviour comes from a named, shared Configuration of optional handlers
 * held in one static registry. Each overridden method (painting, hit testing, bounds, shape, size
 * limits, listeners) calls the configured handler when one is set and otherwise falls back to the
 * superclass. RealizerRegistry.addConfiguration builds configurations from a map keyed by handler
 * interface class, and applyConfiguration switches a realizer to one by name. Besides one user
 * object, managed through the configuration's UserDataHandler, each realizer holds a lazily
 * created map of keyed user data. writeState and readState persist the configuration name, the
 * user object and that map, with each map value tagged by how it is encoded.
 */
package app.navigation;

import api.LinkedNodeList;
import app.export.ClassNameUtils;
import app.export.SerializationException;
import app.geom.SizeD;
import app.util.Serializers;
import app.util.ValueSerializer;
import app.diagram.view.GroupNodeRealizerDelegate;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GenericNodeRealizer2 extends AbstractNodeRealizer implements RealizedNode {
   /**
    * Each map entry in format 1 begins with one of these tag bytes; readState dispatches on the
    * same values to decode the key and value that follow.
    */
   private static final byte TAG_EXTERNALIZABLE = 1;
   private static final byte TAG_SERIALIZABLE = 2;
   private static final byte TAG_TEXT = 127;

   /**
    * The single shared registry: every realizer's config is one of its Configuration objects, so
    * adding or removing a configuration affects every realizer that later applies that name.
    */
   static GenericNodeRealizer2.RealizerRegistry registry = new GenericNodeRealizer2.RealizerRegistry();
   protected GenericNodeRealizer2.Configuration config;
   /**
    * Null whenever there are no entries. removeUserData drops the map once it empties, so
    * writeState can treat null and empty alike and pick format 0.
    */
   private Map userDataMap;
   /**
    * The one user object, which is written, read and copied through config.userDataHandler when
    * that handler is set.
    */
   Object userData;

   /**
    * Cached adapter, created only while a MinMaxSizeProvider is configured.
    */
   private SizeConstraints sizeConstraints;

   public static RealizerRegistry getRegistry() {
      return registry;
   }

   /**
    * Uses the DEFAULT configuration directly, so no node initializer runs and
    * onConfigurationChanged is not called.
    */
   public GenericNodeRealizer2() {
      this.config = getRegistry().getDefaultConfiguration();
   }

   /**
    * config is still null here, so the registry's identity check cannot match and the named
    * configuration is always applied, running its initializer. Throws IllegalArgumentException if
    * no configuration has this name.
    */
   public GenericNodeRealizer2(String configurationName) {
      getRegistry().applyConfiguration(this, configurationName);
   }

   public void setUserData(String key, Object value) {
      if (this.userDataMap == null) {
         this.userDataMap = new HashMap();
      }

      this.userDataMap.put(key, value);
   }

   public Object getUserData(String key) {
      return this.userDataMap == null ? null : this.userDataMap.get(key);
   }

   /**
    * Returns a read-only view over the current map, or Collections.EMPTY_SET when no map exists.
    */
   public Set getUserDataEntries() {
      return this.userDataMap == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(this.userDataMap.entrySet());
   }

   /**
    * Discarding the emptied map keeps later writes on the shorter format 0.
    */
   public void removeUserData(String key) {
      if (this.userDataMap != null) {
         this.userDataMap.remove(key);
         if (this.userDataMap.size() == 0) {
            this.userDataMap = null;
         }
      }

   }

   /**
    * Only a GenericNodeRealizer2 source passes on its configuration, user data map and user
    * object; any other realizer yields a copy on the DEFAULT configuration.
    */
   public GenericNodeRealizer2(AbstractNodeRealizer source) {
      super(source);
      if (source instanceof GenericNodeRealizer2) {
         this.copyFrom((GenericNodeRealizer2)source);
      } else {
         this.config = getRegistry().getDefaultConfiguration();
      }
   }

   public String getConfigurationName() {
      return this.config.name;
   }

   public void setConfiguration(String configurationName) {
      getRegistry().applyConfiguration(this, configurationName);
   }

   /**
    * The order matters. The map is cleared and the shared initializer runs on this realizer first,
    * then the source entries are added, so a key set by both ends up with the source's value,
    * while keys only the initializer set remain. Unlike applyConfiguration, this does not call
    * onConfigurationChanged.
    */
   protected void copyFrom(GenericNodeRealizer2 source) {
      this.config = source.config;
      if (this.userDataMap != null) {
         this.userDataMap.clear();
      }

      if (this.config.nodeInitializer != null) {
         this.config.nodeInitializer.initialize(this);
      }

      if (source.userDataMap != null && source.userDataMap.size() > 0) {
         if (this.userDataMap == null) {
            this.userDataMap = new HashMap();
         }

         this.userDataMap.putAll(source.userDataMap);
      }

      // With a handler, the handler decides how the user object is copied; without one, both
      // realizers refer to the same object.
      this.userData = this.config.userDataHandler != null ? this.config.userDataHandler.copyUserData(source, source.userData, this) : source.userData;
   }

   public AbstractNodeRealizer createCopy(AbstractNodeRealizer source) {
      return new GenericNodeRealizer2(source);
   }

   /**
    * Paints handles first, when there are any, then calls the superclass paintAfter directly,
    * which bypasses this class's paintAfter override and the decorator's paintSloppy. The content
    * is painted last.
    */
   public void paint(Graphics2D graphics) {
      if (this.hasHandles()) {
         this.paintHandles(graphics);
      }

      super.paintAfter(graphics);
      this.paintContent(graphics);
   }

   protected void notifyRemoval() {
      RemovalListener listener = this.config.removalListener;
      if (listener != null) {
         this.config.removalListener.onRemoval(this);
      }

   }

   protected void fireChange(NodeLabel2 label) {
      // Unlike the other delegating methods, this checks config for null, so it returns quietly if
      // called before config is assigned.
      ChangeListener2 listener = this.config == null ? null : this.config.changeListener;
      if (listener != null) {
         this.config.changeListener.onChange(this, label);
      }

   }

   /**
    * The shape provider receives the same value argument that the superclass version would.
    */
   public LinkedNodeList getAnchor(double value) {
      return this.config.shapeProvider != null ? this.config.shapeProvider.getShape(this, value) : super.getAnchor(value);
   }

   public void paintDecorated(Graphics2D graphics) {
      if (this.config.paintDecorator != null) {
         // The handler draws on a copy, so changes it makes to transform, clip or colour do not
         // leak into the caller's graphics. The finally block disposes of the copy even if the
         // handler throws.
         Graphics2D copy = (Graphics2D)graphics.create();

         try {
            this.config.paintDecorator.paint(this, copy);
         } finally {
            copy.dispose();
         }
      } else {
         super.paintDecorated(graphics);
      }

   }

   public void paintAfter(Graphics2D graphics) {
      if (this.config.paintDecorator != null) {
         Graphics2D copy = (Graphics2D)graphics.create();

         try {
            // The same decorator serves both passes: paint for paintDecorated and paintSloppy for
            // this one.
            this.config.paintDecorator.paintSloppy(this, copy);
         } finally {
            copy.dispose();
         }
      } else {
         super.paintAfter(graphics);
      }

   }

   public boolean containsPoint(double x, double y) {
      return this.config.pointHitTester != null ? this.config.pointHitTester.containsPoint(this, x, y) : super.containsPoint(x, y);
   }

   public byte classifyPosition(double x, double y) {
      return this.config.handleLocator != null ? this.config.handleLocator.locateHandle(this, x, y) : super.classifyPosition(x, y);
   }

   /**
    * When a tester is configured, it alone decides the result and whether the result point is
    * filled.
    */
   public boolean intersectsLine(double x1, double y1, double x2, double y2, Point2D result) {
      return this.config.lineHitTester != null ? this.config.lineHitTester.intersectsLine(this, x1, y1, x2, y2, result) : super.intersectsLine(x1, y1, x2, y2, result);
   }

   public void paintHandles(Graphics2D graphics) {
      if (this.config.paintHandler != null) {
         Graphics2D copy = (Graphics2D)graphics.create();

         try {
            this.config.paintHandler.paintHandles(this, copy);
         } finally {
            copy.dispose();
         }
      } else {
         super.paintHandles(graphics);
      }

   }

   /**
    * The handler is expected to update the given rectangle in place, just as the superclass does.
    */
   public void updateBounds(Rectangle2D bounds) {
      if (this.config.boundsHandler != null) {
         this.config.boundsHandler.updateBounds(this, bounds);
      } else {
         super.updateBounds(bounds);
      }

   }

   /**
    * Used only for map values written and read in the TAG_TEXT form.
    */
   private ValueSerializer getConverter() {
      return Serializers.getDefault();
   }

   /**
    * Reverses ClassNameUtils.toSerializedName as used in writeState. The class is loaded through
    * this class's loader without being initialized.
    */
   private static Class loadClass(String serializedName) throws ClassNotFoundException {
      return Class.forName(ClassNameUtils.toClassName(serializedName), false, GenericNodeRealizer2.class.getClassLoader());
   }

   /**
    * Both formats begin the same way: superclass state, then the configuration name, which is
    * applied at once because the user object's handler comes from that configuration. For example,
    * a stream written with a handler but read where that name has no handler fails with
    * SerializationException, and an unregistered name throws IllegalArgumentException.
    */
   public void readState(ObjectInputStream stream) throws IOException, ClassNotFoundException {
      // format 0 carries no user data map, format 1 is followed by the entries of the map
      int format = stream.readByte();
      switch (format) {
         case 0:
            super.readState(stream);
            getRegistry().applyConfiguration(this, (String)stream.readObject());
            if (stream.readBoolean()) {
               if (this.config.userDataHandler == null) {
                  throw new SerializationException("No userDataHandler registered to read userData!");
               }

               this.userData = this.config.userDataHandler.readUserData(this, stream);
            }

            return;
         case 1:
            super.readState(stream);
            getRegistry().applyConfiguration(this, (String)stream.readObject());
            if (stream.readBoolean()) {
               if (this.config.userDataHandler == null) {
                  throw new SerializationException("No userDataHandler registered to read userData!");
               }

               this.userData = this.config.userDataHandler.readUserData(this, stream);
            }

            // Existing entries are discarded first, so after reading the map holds exactly the
            // stream's entries; a count of zero leaves an empty, non-null map.
            int count = stream.readInt();
            if (this.userDataMap == null) {
               this.userDataMap = new HashMap();
            } else {
               this.userDataMap.clear();
            }

            ValueSerializer converter = this.getConverter();

            for (int index = 0; index < count; ++index) {
               byte tag = stream.readByte();
               switch (tag) {
                  case TAG_EXTERNALIZABLE: {
                     // The key comes first, then the value's class name, then the fields the value
                     // itself writes, so the reader must consume them in that order.
                     Object key = stream.readObject();

                     try {
                        Class valueClass = loadClass((String)stream.readObject());
                        // The class must implement Externalizable, or InvalidClassException is
                        // thrown. Class.newInstance needs an accessible no-argument constructor,
                        // and its reflection failures are rethrown as InvalidClassException.
                        if (!Externalizable.class.isAssignableFrom(valueClass)) {
                           throw new InvalidClassException(valueClass.getName(), "Class is not Externalizable");
                        }

                        Object value = valueClass.newInstance();
                        ((Externalizable)value).readExternal(stream);
                        this.userDataMap.put(key, value);
                     } catch (InstantiationException e) {
                        throw new InvalidClassException(e.getMessage());
                     } catch (IllegalAccessException e) {
                        throw new InvalidClassException(e.getMessage());
                     }
                     break;
                  }
                  case TAG_SERIALIZABLE:
                     // Java evaluates arguments left to right, so the key is read before the
                     // value, matching the order writeState wrote them.
                     this.userDataMap.put(stream.readObject(), stream.readObject());
                     break;
                  case TAG_TEXT: {
                     Object key = stream.readObject();
                     Class valueClass = loadClass((String)stream.readObject());
                     String text = (String)stream.readObject();
                     // A null text marks a null value, stored without calling the converter; any
                     // other text is rebuilt by the converter as an instance of the recorded
                     // class.
                     if (text == null) {
                        this.userDataMap.put(key, text);
                     } else {
                        this.userDataMap.put(key, converter.deserialize(text, valueClass));
                     }
                     break;
                  }
                  default:
                     break;
               }
            }

            return;
         default:
            throw new SerializationException();
      }
   }

   /**
    * Picks format 0 when there are no map entries and format 1 otherwise; the shared prefix lets
    * readState handle both the same way. The boolean tells the reader whether handler-written user
    * data follows.
    */
   public void writeState(ObjectOutputStream stream) throws IOException {
      if (this.userDataMap == null || this.userDataMap.size() == 0) {
         stream.writeByte(0);
         super.writeState(stream);
         stream.writeObject(this.config.name);
         if (this.config.userDataHandler != null) {
            stream.writeBoolean(true);
            this.config.userDataHandler.writeUserData(this, this.userData, stream);
         } else {
            stream.writeBoolean(false);
         }

         return;
      }

      stream.writeByte(1);
      super.writeState(stream);
      stream.writeObject(this.config.name);
      if (this.config.userDataHandler != null) {
         stream.writeBoolean(true);
         this.config.userDataHandler.writeUserData(this, this.userData, stream);
      } else {
         stream.writeBoolean(false);
      }

      // readState loops exactly this many times, so every entry below must write its tag and all
      // of its fields.
      stream.writeInt(this.userDataMap.size());
      ValueSerializer converter = this.getConverter();
      Iterator iterator = this.userDataMap.entrySet().iterator();

      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         Object value = entry.getValue();
         // Externalizable extends Serializable, so it has to be tested first; otherwise
         // externalizable values would take the plain serialization branch.
         if (value instanceof Externalizable) {
            stream.writeByte(TAG_EXTERNALIZABLE);
            stream.writeObject(entry.getKey());
            stream.writeObject(ClassNameUtils.toSerializedName(value.getClass().getName()));
            ((Externalizable)value).writeExternal(stream);
         } else if (value instanceof Serializable) {
            stream.writeByte(TAG_SERIALIZABLE);
            stream.writeObject(entry.getKey());
            stream.writeObject(entry.getValue());
         } else {
            // values that are neither externalizable nor serializable are written as text by the converter
            stream.writeByte(TAG_TEXT);
            stream.writeObject(entry.getKey());
            // A null value is an instance of neither interface, so it lands here. It is recorded
            // with Object's class name and a null text, which readState turns back into a null
            // entry.
            if (value == null) {
               stream.writeObject(ClassNameUtils.toSerializedName(Object.class.getName()));
               stream.writeObject(null);
            } else {
               stream.writeObject(ClassNameUtils.toSerializedName(value.getClass().getName()));
               stream.writeObject(converter.serialize(value, value.getClass()));
            }
         }
      }
   }

   /**
    * Plain access to the user object; no handler is involved.
    */
   public Object getUserObject() {
      return this.userData;
   }

   public void setUserObject(Object data) {
      this.userData = data;
   }

   /**
    * Returns this realizer only while a port candidate provider is configured, and null otherwise.
    */
   public RealizedNode getOwnerNode() {
      if (this.config.portCandidateProvider == null) {
         return null;
      }

      return this;
   }

   /**
    * Returns null without a provider; otherwise the provider decides the editor for the given view
    * position.
    */
   public Interaction findMouseInputEditor(CanvasView view, double x, double y, HitInfoDelegate hitInfo) {
      PortCandidateProvider provider = this.config.portCandidateProvider;
      if (provider == null) {
         return null;
      }

      return provider.findMouseInputEditor(this, view, x, y, hitInfo);
   }

   /**
    * The adapter is created once and reused while a provider is configured. When the configuration
    * no longer has one, the cache is dropped and the superclass constraints are returned.
    */
   public SizeBounds getSizeConstraints() {
      if (this.config.minMaxSizeProvider != null) {
         if (this.sizeConstraints == null) {
            this.sizeConstraints = new SizeConstraints(this);
         }

         return this.sizeConstraints;
      }

      this.sizeConstraints = null;
      return super.getSizeConstraints();
   }

   /**
    * Reads the owner's current configuration on every call, so it follows later configuration
    * changes. Without a provider, it reports 0 by 0 as the minimum and Double.MAX_VALUE in both
    * dimensions as the maximum.
    */
   static final class SizeConstraints implements SizeBounds {
      final GenericNodeRealizer2 owner;

      public SizeConstraints(GenericNodeRealizer2 owner) {
         this.owner = owner;
      }

      public SizeD getMinimumSize() {
         GenericNodeRealizer2.MinMaxSizeProvider provider = this.owner.config.minMaxSizeProvider;
         if (provider == null) {
            return new SizeD(0.0D, 0.0D);
         }

         return provider.getMinimumSize(this.owner);
      }

      public SizeD getMaximumSize() {
         GenericNodeRealizer2.MinMaxSizeProvider provider = this.owner.config.minMaxSizeProvider;
         if (provider == null) {
            return new SizeD(Double.MAX_VALUE, Double.MAX_VALUE);
         }

         return provider.getMaximumSize(this.owner);
      }
   }

   public interface MinMaxSizeProvider {
      SizeD getMinimumSize(AbstractNodeRealizer realizer);

      SizeD getMaximumSize(AbstractNodeRealizer realizer);
   }

   public interface NodeInitializer {
      void initialize(AbstractNodeRealizer realizer);
   }

   /**
    * readUserData must consume exactly what writeUserData wrote, because in format 1 the map
    * entries follow directly in the same stream.
    */
   public interface UserDataHandler {
      void writeUserData(AbstractNodeRealizer realizer, Object data, ObjectOutputStream stream) throws IOException;

      Object readUserData(AbstractNodeRealizer realizer, ObjectInputStream stream) throws IOException;

      Object copyUserData(AbstractNodeRealizer source, Object data, AbstractNodeRealizer target);
   }

   /**
    * Besides supplying editors, the presence of this handler is what makes getOwnerNode return the
    * realizer.
    */
   public interface PortCandidateProvider {
      Interaction findMouseInputEditor(AbstractNodeRealizer realizer, CanvasView view, double x, double y, HitInfoDelegate hitInfo);
   }

   public interface BoundsHandler {
      void updateBounds(AbstractNodeRealizer realizer, Rectangle2D bounds);
   }

   public interface ShapeProvider {
      LinkedNodeList getShape(AbstractNodeRealizer realizer, double value);
   }

   public interface ChangeListener2 {
      void onChange(AbstractNodeRealizer realizer, NodeLabel2 label);
   }

   public interface RemovalListener {
      void onRemoval(AbstractNodeRealizer realizer);
   }

   public interface HandleLocator {
      byte locateHandle(AbstractNodeRealizer realizer, double x, double y);
   }

   public interface PaintHandler {
      void paintHandles(AbstractNodeRealizer realizer, Graphics2D graphics);
   }

   /**
    * paint is called from paintDecorated and paintSloppy from paintAfter, each time on a
    * disposable copy of the graphics.
    */
   public interface PaintDecorator {
      void paint(AbstractNodeRealizer realizer, Graphics2D graphics);

      void paintSloppy(AbstractNodeRealizer realizer, Graphics2D graphics);
   }

   public interface LineHitTester {
      boolean intersectsLine(AbstractNodeRealizer realizer, double x1, double y1, double x2, double y2, Point2D result);
   }

   public interface PointHitTester {
      boolean containsPoint(AbstractNodeRealizer realizer, double x, double y);
   }

   /**
    * One Configuration object is shared by reference among all realizers using it, which is why
    * applyConfiguration can compare them by identity. Its handler fields are set only in
    * addConfiguration.
    */
   public static final class Configuration {
      final String name;
      GenericNodeRealizer2.PortCandidateProvider portCandidateProvider;
      GenericNodeRealizer2.ShapeProvider shapeProvider;
      GenericNodeRealizer2.BoundsHandler boundsHandler;
      GenericNodeRealizer2.PaintDecorator paintDecorator;
      GenericNodeRealizer2.HandleLocator handleLocator;
      GenericNodeRealizer2.PaintHandler paintHandler;
      GenericNodeRealizer2.LineHitTester lineHitTester;
      GenericNodeRealizer2.PointHitTester pointHitTester;
      GenericNodeRealizer2.UserDataHandler userDataHandler;
      GenericNodeRealizer2.RemovalListener removalListener;
      GenericNodeRealizer2.ChangeListener2 changeListener;
      /**
       * The only handler field that is public; the others are reachable outside the package only
       * through getConfigurationValue.
       */
      public GroupNodeRealizerDelegate.EdgeLabelLayout edgeLabelLayout;
      GenericNodeRealizer2.MinMaxSizeProvider minMaxSizeProvider;
      GenericNodeRealizer2.NodeInitializer nodeInitializer;

      Configuration(String name) {
         this.name = name;
      }
   }

   public static final class RealizerRegistry {
      public static boolean enabled;
      private GenericNodeRealizer2.Configuration defaultConfiguration;
      Map configurations;
      Set configurationNames;

      /**
       * Registers a DEFAULT configuration whose handlers are all null, so realizers using it
       * behave like the superclass. configurationNames is a read-only live view of the map's keys.
       */
      private RealizerRegistry() {
         this.defaultConfiguration = new GenericNodeRealizer2.Configuration("DEFAULT");
         this.configurations = new HashMap();
         this.configurationNames = Collections.unmodifiableSet(this.configurations.keySet());
         this.configurations.put(this.defaultConfiguration.name, this.defaultConfiguration);
      }

      public Map createDataMap() {
         return new HashMap();
      }

      /**
       * Each handler is looked up under its interface's Class object. A missing key leaves that
       * handler null, so the superclass behaviour is used, and a value of the wrong type causes a
       * ClassCastException. Adding an existing name replaces the stored object; for example, a
       * realizer still holding the old "A" object switches to the new one on its next
       * applyConfiguration("A"), because the identity check then fails. Replacing "DEFAULT" does
       * not change defaultConfiguration, so new realizers still receive the original.
       */
      public void addConfiguration(String name, Map handlers) {
         GenericNodeRealizer2.Configuration configuration = new GenericNodeRealizer2.Configuration(name);
         configuration.paintDecorator = (GenericNodeRealizer2.PaintDecorator)handlers.get(GenericNodeRealizer2.PaintDecorator.class);
         configuration.portCandidateProvider = (GenericNodeRealizer2.PortCandidateProvider)handlers.get(GenericNodeRealizer2.PortCandidateProvider.class);
         configuration.handleLocator = (GenericNodeRealizer2.HandleLocator)handlers.get(GenericNodeRealizer2.HandleLocator.class);
         configuration.paintHandler = (GenericNodeRealizer2.PaintHandler)handlers.get(GenericNodeRealizer2.PaintHandler.class);
         configuration.pointHitTester = (GenericNodeRealizer2.PointHitTester)handlers.get(GenericNodeRealizer2.PointHitTester.class);
         configuration.lineHitTester = (GenericNodeRealizer2.LineHitTester)handlers.get(GenericNodeRealizer2.LineHitTester.class);
         configuration.userDataHandler = (GenericNodeRealizer2.UserDataHandler)handlers.get(GenericNodeRealizer2.UserDataHandler.class);
         configuration.boundsHandler = (GenericNodeRealizer2.BoundsHandler)handlers.get(GenericNodeRealizer2.BoundsHandler.class);
         configuration.removalListener = (GenericNodeRealizer2.RemovalListener)handlers.get(GenericNodeRealizer2.RemovalListener.class);
         configuration.changeListener = (GenericNodeRealizer2.ChangeListener2)handlers.get(GenericNodeRealizer2.ChangeListener2.class);
         configuration.shapeProvider = (GenericNodeRealizer2.ShapeProvider)handlers.get(GenericNodeRealizer2.ShapeProvider.class);
         configuration.edgeLabelLayout = (GroupNodeRealizerDelegate.EdgeLabelLayout)handlers.get(GroupNodeRealizerDelegate.EdgeLabelLayout.class);
         configuration.minMaxSizeProvider = (GenericNodeRealizer2.MinMaxSizeProvider)handlers.get(GenericNodeRealizer2.MinMaxSizeProvider.class);
         configuration.nodeInitializer = (GenericNodeRealizer2.NodeInitializer)handlers.get(GenericNodeRealizer2.NodeInitializer.class);
         this.configurations.put(name, configuration);
      }

      /**
       * Returns the handler stored for exactly the given interface class, or null for an unknown
       * name or a type not listed here.
       */
      public Object getConfigurationValue(String name, Class type) {
         GenericNodeRealizer2.Configuration configuration = (GenericNodeRealizer2.Configuration)this.configurations.get(name);
         if (configuration != null) {
            if (type == GenericNodeRealizer2.PaintDecorator.class) {
               return configuration.paintDecorator;
            }

            if (type == GenericNodeRealizer2.PortCandidateProvider.class) {
               return configuration.portCandidateProvider;
            }

            if (type == GenericNodeRealizer2.HandleLocator.class) {
               return configuration.handleLocator;
            }

            if (type == GenericNodeRealizer2.PaintHandler.class) {
               return configuration.paintHandler;
            }

            if (type == GenericNodeRealizer2.PointHitTester.class) {
               return configuration.pointHitTester;
            }

            if (type == GenericNodeRealizer2.LineHitTester.class) {
               return configuration.lineHitTester;
            }

            if (type == GenericNodeRealizer2.UserDataHandler.class) {
               return configuration.userDataHandler;
            }

            if (type == GenericNodeRealizer2.BoundsHandler.class) {
               return configuration.boundsHandler;
            }

            if (type == GenericNodeRealizer2.RemovalListener.class) {
               return configuration.removalListener;
            }

            if (type == GenericNodeRealizer2.ChangeListener2.class) {
               return configuration.changeListener;
            }

            if (type == GenericNodeRealizer2.ShapeProvider.class) {
               return configuration.shapeProvider;
            }

            if (type == GroupNodeRealizerDelegate.EdgeLabelLayout.class) {
               return configuration.edgeLabelLayout;
            }

            if (type == GenericNodeRealizer2.MinMaxSizeProvider.class) {
               return configuration.minMaxSizeProvider;
            }

            if (type == GenericNodeRealizer2.NodeInitializer.class) {
               return configuration.nodeInitializer;
            }
         }

         return null;
      }

      GenericNodeRealizer2.Configuration getDefaultConfiguration() {
         return this.defaultConfiguration;
      }

      public void applyConfiguration(GenericNodeRealizer2 realizer, String name) {
         GenericNodeRealizer2.Configuration configuration = (GenericNodeRealizer2.Configuration)this.configurations.get(name);
         if (configuration != null) {
            // Applying the configuration a realizer already has does nothing: the initializer does
            // not run again and onConfigurationChanged is not called.
            if (realizer.config == configuration) {
               return;
            }

            realizer.config = configuration;
            if (realizer.config.nodeInitializer != null) {
               realizer.config.nodeInitializer.initialize(realizer);
            }

            // Runs only after the initializer, so listeners see the realizer already initialized
            // for its new configuration.
            realizer.onConfigurationChanged();
         } else {
            throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + name + "\"");
         }
      }

      /**
       * A read-only live view that reflects later additions and removals.
       */
      public Set getConfigurationNames() {
         return this.configurationNames;
      }

      /**
       * Realizers already holding the removed configuration keep it, but applying the name
       * afterwards throws. For example, after removing "DEFAULT", the default constructor still
       * works through defaultConfiguration, while readState for a node saved with "DEFAULT" throws
       * IllegalArgumentException.
       */
      public void removeConfiguration(String name) {
         this.configurations.remove(name);
      }
   }
}
