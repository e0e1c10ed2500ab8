/*
 * Runs each frame and its texture through a chain of texture stages. It optionally reorients the
 * frame, gathers time-ranged bitmap overlays into n, and feeds them with the texture to c. The
 * result then passes through i_3, e_3 and h_3, and the output texture goes to the bitmap callback
 * d_3. Callers must run a() and then b() before frames arrive, and set f_3 through a(g) first; c()
 * and d() release those objects. The last frame and its input texture stay in o and q, so a(int
 * layoutMode) can replay them. Only d_3 is guarded by lock v.
 */
package com.tencent.liteav.f;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.liteav.editer.n;
import com.tencent.liteav.editer.v;

import java.util.ArrayList;
import java.util.List;

public class k {
   private com.tencent.liteav.c.j b;
   private com.tencent.liteav.beauty.d c;
   /**
    * Rotation captured by b(frame) when c.i.a().t.get() is 2; a(int layoutMode) mode 2 consumes it
    * and resets it to 0.
    */
   private int t;
   private e i_3;
   private i g;
   private l h_3;
   private l r;
   /**
    * Overlay items for the current frame, rebuilt on every full-path frame and cleared by d().
    */
   private ArrayList<com.tencent.liteav.beauty.d.e> n;
   private v d_3;
   /**
    * Input texture id of the last frame, taken before any r rotation, used for replay.
    */
   private int q;
   /**
    * Layout mode; when it is 1, the overlays from f(frame), e(frame) and d(frame) are skipped.
    */
   private int p;
   private com.tencent.liteav.d.e u;
   private com.tencent.liteav.d.e o;
   private n e_3;
   private Context a_4;
   private h j_3;
   private f k_3;
   private a l;
   private j m;
   private com.tencent.liteav.d.g f_3;
   /**
    * When true, a(int, frame) only orients the frame and calls e(int, frame), skipping overlays
    * and c.
    */
   private boolean s = false;
   private Object v = new Object();

   public k(Context context) {
      this.a_4 = context;
   }

   /**
    * Copies the bitmap and rect's three fields into a new item for list n; rect must be non-null.
    */
   private com.tencent.liteav.beauty.d.e a(Bitmap bitmap, com.tencent.liteav.i.a.h rect) {
      com.tencent.liteav.beauty.d.e item = new com.tencent.liteav.beauty.d.e();
      item.a = bitmap;
      item.b = rect.a;
      item.c = rect.b;
      item.d = rect.c;
      return item;
   }

   /**
    * Swaps frame width and height when the net rotation is exactly 90 or 270, e.g. h()=90 with
    * global rotation 0 gives 270 and swaps; 360 does not.
    */
   private com.tencent.liteav.d.e b(com.tencent.liteav.d.e frame) {
      // When r() is true, the global rotation from c.j is left out of the sum.
      if (frame.r()) {
         int degrees = 360 - frame.h();
         if (degrees == 90 || degrees == 270) {
            this.c(frame);
         }

         return frame;
      }

      int rotation = com.tencent.liteav.c.j.a().e();
      int degrees = 360 - frame.h() - rotation;
      if (degrees == 90 || degrees == 270) {
         this.c(frame);
      }

      // Kept so a mode-2 layout change can measure rotation against this value.
      if (com.tencent.liteav.c.i.a().t.get() == 2) {
         this.t = rotation;
      }

      return frame;
   }

   /**
    * Lazily fills l's list from f_3 and the frame when it is empty, then adds items whose window
    * (c, d] holds frame.e()/1000, e.g. e()=2500000 gives 2500, which falls inside c=2000, d=3000.
    */
   private void d(com.tencent.liteav.d.e frame) {
      List<com.tencent.liteav.d.a> list = this.l.b();
      if (list == null || list.size() == 0) {
         this.l.a(this.f_3);
         this.l.a(frame);
         list = this.l.b();
      }

      for (com.tencent.liteav.d.a item : list) {
         long timeMs = frame.e() / 1000L;
         if (timeMs > item.c && timeMs <= item.d) {
            // The file is decoded again on every frame that falls in the window; a failed decode
            // just drops the item.
            Bitmap bitmap = BitmapFactory.decodeFile(item.a);
            if (bitmap == null) {
               continue;
            }

            if (item.e == 0.0F) {
               this.n.add(this.a(bitmap, item.b));
               continue;
            }

            Bitmap rotated = com.tencent.liteav.j.a.a(item.e, bitmap);
            this.n.add(this.a(rotated, item.b));
         }
      }
   }

   // Swaps the frame's width and height.
   private com.tencent.liteav.d.e c(com.tencent.liteav.d.e frame) {
      int height = frame.n();
      frame.k(frame.m());
      frame.j(height);
      return frame;
   }

   /**
    * Fetches the helper singletons and creates c and i_3; a(int, frame) returns early while c is
    * null.
    */
   public void a() {
      this.b = com.tencent.liteav.c.j.a();
      this.c = new com.tencent.liteav.beauty.d(this.a_4, true);
      this.i_3 = new e(this.a_4);
      this.j_3 = h.a();
      this.k_3 = f.a();
      this.l = a.a();
      this.m = j.a();
   }

   /**
    * g is created only when c.h.a().e() is false; r gets flag true and h_3 false.
    */
   public void b() {
      if (!com.tencent.liteav.c.h.a().e()) {
         this.g = new i(false);
         this.g.a();
      }

      this.h_3 = new l(false);
      this.h_3.a();
      this.r = new l(true);
      this.r.a();
   }

   /**
    * Nulled stages are skipped later, because each stage method checks for null first.
    */
   public void c() {
      i renderer = this.g;
      if (renderer != null) {
         renderer.b();
         this.g = null;
      }

      l filter = this.h_3;
      if (filter != null) {
         filter.b();
         this.h_3 = null;
      }

      filter = this.r;
      if (filter != null) {
         filter.b();
         this.r = null;
      }

   }

   /**
    * Nulling c makes every later a(int, frame) return at once until a() runs again.
    */
   public void d() {
      e filter = this.i_3;
      if (filter != null) {
         filter.a();
      }

      com.tencent.liteav.beauty.d beauty = this.c;
      if (beauty != null) {
         beauty.b();
         this.c = null;
      }

      ArrayList<com.tencent.liteav.beauty.d.e> list = this.n;
      if (list != null) {
         list.clear();
      }

      this.o = null;
   }

   public void a(int textureId, com.tencent.liteav.d.e frame) {
      if (this.c == null) {
         return;
      }

      if (frame == null) {
         return;
      }

      if (this.s) {
         // Only orients the frame and hands it to the bitmap callback.
         int rotated = this.c(textureId, frame);
         com.tencent.liteav.d.e oriented = this.b(frame);
         this.e(rotated, oriented);
         // Stored so a(int layoutMode) can replay this frame.
         this.o = oriented;
         this.q = textureId;
         return;
      }

      // A fresh list each frame keeps overlays from carrying over; c receives this list object.
      this.n = new ArrayList<>();
      int inputTexture;
      // Only when c.k.a().d() is 1 does the texture pass through r and the frame get reoriented.
      if (com.tencent.liteav.c.k.a().d() == 1) {
         inputTexture = this.c(textureId, frame);
         frame = this.b(frame);
      } else {
         inputTexture = textureId;
      }

      this.l.c(frame);
      this.k_3.c(frame);
      this.j_3.c(frame);
      // Order sets the order of n: g()'s item comes first, then j_3's, k_3's, l's, and m's items
      // from a(frame).
      this.e();
      this.g();
      this.f();
      if (this.p != 1) {
         this.f(frame);
         this.e(frame);
         this.d(frame);
      }

      this.a(frame);
      this.c.a(0);
      this.c.a(this.n);
      this.c.b(frame.s());
      // Feeds c's output with the frame's width and height into the i_3 stage.
      int texture = this.d(this.c.a(inputTexture, frame.m(), frame.n(), 0, 0, 0), frame);
      n processor = this.e_3;
      // e_3.b transforms the texture before h_3 scales it; e_3.a then receives h_3's output.
      int output = this.b(processor != null ? processor.b(texture, frame) : texture, frame);
      processor = this.e_3;
      if (processor != null) {
         processor.a(output, frame);
      }

      this.f(output, frame);
      this.o = frame;
      this.u = frame;
      this.q = textureId;
   }

   /**
    * Both values are forwarded only when params.a() is true.
    */
   private void e() {
      com.tencent.liteav.d.c params = this.b.c();
      if (params != null && params.a()) {
         this.c.d(params.a);
         this.c.e(params.b);
      }
   }

   private void f() {
      com.tencent.liteav.d.d filter = this.b.d();
      if (filter != null) {
         float level = filter.d();
         Bitmap first = filter.e();
         Bitmap second = filter.f();
         float firstLevel = filter.b();
         float secondLevel = filter.c();
         this.c.a(level, first, firstLevel, second, secondLevel);
      }
   }

   /**
    * Renders through r with the rotation 360 - h() - global; for 90 or 270 the output size is
    * swapped, so 1280x720 becomes 720x1280. A zero dimension returns the input untouched.
    */
   private int c(int textureId, com.tencent.liteav.d.e frame) {
      if (this.r == null) {
         return textureId;
      }

      if (frame.m() != 0 && frame.n() != 0) {
         this.r.a(com.tencent.liteav.c.i.a().s);
         int rotation = com.tencent.liteav.c.j.a().e();
         int degrees = 360 - frame.h() - rotation;
         this.r.b(degrees);
         this.r.b(frame.m(), frame.n());
         if (degrees != 90 && degrees != 270) {
            this.r.a(frame.m(), frame.n());
         } else {
            this.r.a(frame.n(), frame.m());
         }

         return this.r.d(textureId);
      }

      return textureId;
   }

   private int d(int textureId, com.tencent.liteav.d.e frame) {
      e filter = this.i_3;
      if (filter != null) {
         filter.a(frame);
         return this.i_3.a(frame, textureId);
      }

      return textureId;
   }

   /**
    * Scales the texture to f_3.a x f_3.b; f_3 must be set, or this throws once h_3 exists.
    */
   private int b(int textureId, com.tencent.liteav.d.e frame) {
      if (this.h_3 == null) {
         return textureId;
      }

      if (frame.m() != 0 && frame.n() != 0) {
         this.h_3.a(com.tencent.liteav.c.i.a().s);
         this.h_3.b(frame.m(), frame.n());
         this.h_3.a(this.f_3.a, this.f_3.b);
         return this.h_3.d(textureId);
      }

      return textureId;
   }

   /**
    * Window here is inclusive at both ends, [c, d], unlike d(frame)'s open start.
    */
   private void e(com.tencent.liteav.d.e frame) {
      List<com.tencent.liteav.i.a.e> list = this.k_3.b();
      if (list == null || list.size() == 0) {
         this.k_3.a(this.f_3);
         this.k_3.a(frame);
         list = this.k_3.b();
      }

      for (com.tencent.liteav.i.a.e item : list) {
         long timeMs = frame.e() / 1000L;
         if (timeMs >= item.c && timeMs <= item.d) {
            this.n.add(this.a(item.a, item.b));
         }
      }

   }

   /**
    * Reads the callback under v so a concurrent a(v) is seen whole.
    */
   private void f(int textureId, com.tencent.liteav.d.e frame) {
      v callback;
      synchronized (this.v) {
         callback = this.d_3;
      }

      if (callback == null) {
         return;
      }

      com.tencent.liteav.c.h config = com.tencent.liteav.c.h.a();
      if (config.e()) {
         return;
      }

      // For this frame, each pass takes the next index and calls g() until config.e() is true;
      // every bitmap carries o's timestamp.
      if (frame.p()) {
         do {
            int index = config.h();
            config.g();
            com.tencent.liteav.d.e last = this.o;
            if (last != null) {
               long timestamp = last.e();
               com.tencent.liteav.d.g size = config.d();
               i renderer = this.g;
               if (renderer != null) {
                  renderer.b(this.o.m(), this.o.n());
                  this.g.a(size.a, size.b);
                  Bitmap bitmap = com.tencent.liteav.j.d.a(this.g.b(textureId), size.a, size.b);
                  if (callback != null) {
                     callback.a(index, timestamp, bitmap);
                  }
               }
            }
         } while (!config.e());
         return;
      }

      // Frames before the next requested time are skipped.
      long timestamp = frame.e();
      // Unless c.i.a().r or config.k() is true, a frame earlier than config.f() returns without
      // consuming an index.
      if (!com.tencent.liteav.c.i.a().r && !config.k() && timestamp < config.f()) {
         return;
      }

      int index = config.h();
      // The callback receives g()'s return value as its time, not frame.e().
      long time = config.g();
      com.tencent.liteav.d.g size = config.d();
      i renderer = this.g;
      if (renderer != null) {
         renderer.b(frame.m(), frame.n());
         this.g.a(size.a, size.b);
         Bitmap bitmap = com.tencent.liteav.j.d.a(this.g.b(textureId), size.a, size.b);
         if (callback != null) {
            callback.a(index, time, bitmap);
         }
      }
   }

   /**
    * Same as f(int, frame) without the time check, so every short-path frame consumes an index.
    */
   private void e(int textureId, com.tencent.liteav.d.e frame) {
      v callback;
      synchronized (this.v) {
         callback = this.d_3;
      }

      if (callback == null) {
         return;
      }

      com.tencent.liteav.c.h config = com.tencent.liteav.c.h.a();
      if (config.e()) {
         return;
      }

      if (frame.p()) {
         do {
            int index = config.h();
            config.g();
            com.tencent.liteav.d.e last = this.o;
            if (last != null) {
               long timestamp = last.e();
               com.tencent.liteav.d.g size = config.d();
               i renderer = this.g;
               if (renderer != null) {
                  renderer.b(this.o.m(), this.o.n());
                  this.g.a(size.a, size.b);
                  Bitmap bitmap = com.tencent.liteav.j.d.a(this.g.b(textureId), size.a, size.b);
                  if (callback != null) {
                     callback.a(index, timestamp, bitmap);
                  }
               }
            }
         } while (!config.e());
         return;
      }

      int index = config.h();
      long time = config.g();
      com.tencent.liteav.d.g size = config.d();
      i renderer = this.g;
      if (renderer != null) {
         renderer.b(frame.m(), frame.n());
         this.g.a(size.a, size.b);
         Bitmap bitmap = com.tencent.liteav.j.d.a(this.g.b(textureId), size.a, size.b);
         if (callback != null) {
            callback.a(index, time, bitmap);
         }
      }
   }

   private void f(com.tencent.liteav.d.e frame) {
      List<com.tencent.liteav.i.a.k> list = this.j_3.b();
      if (list == null || list.size() == 0) {
         this.j_3.a(this.f_3);
         this.j_3.a(frame);
         list = this.j_3.b();
      }

      for (com.tencent.liteav.i.a.k item : list) {
         long timeMs = frame.e() / 1000L;
         if (timeMs >= item.c && timeMs <= item.d) {
            this.n.add(this.a(item.a, item.b));
         }
      }

   }

   private void a(com.tencent.liteav.d.e frame) {
      if (!this.m.b()) {
         return;
      }

      List<com.tencent.liteav.i.a.k> list = this.m.h();
      if (list != null && list.size() != 0) {
         // Time comes from j.e.a(frame) divided by 1000 rather than from frame.e().
         long timeMs = com.tencent.liteav.j.e.a(frame) / 1000L;
         for (com.tencent.liteav.i.a.k item : list) {
            // Stops at the first entry that does not start before the frame time.
            if (timeMs <= item.c) {
               break;
            }

            if (timeMs > item.c && timeMs <= item.d) {
               this.n.add(this.a(item.a, item.b));
            }
         }
      }
   }

   /**
    * Added on every frame, whatever the layout mode, whenever b.b() is non-null.
    */
   private void g() {
      com.tencent.liteav.d.j watermark = this.b.b();
      if (watermark != null) {
         Bitmap bitmap = watermark.c();
         com.tencent.liteav.i.a.h rect = watermark.d();
         this.n.add(this.a(bitmap, rect));
      }

   }

   public void a(v callback) {
      synchronized (this.v) {
         this.d_3 = callback;
      }
   }

   /**
    * Unlike d_3, e_3 is set without the lock.
    */
   public void a(n processor) {
      this.e_3 = processor;
   }

   /**
    * Mode 1 reorients o and replays it. Mode 2 also swaps o's size for a 90 or 270 change, e.g.
    * rotation 90 against a stored 0. Other values are only stored; replay with null o returns
    * early.
    */
   public void a(int layoutMode) {
      this.p = layoutMode;
      if (layoutMode == 1) {
         com.tencent.liteav.d.e frame = this.o;
         if (frame != null) {
            this.b(frame);
         }

         this.a(this.q, this.o);
      } else if (layoutMode == 2) {
         com.tencent.liteav.d.e frame = this.o;
         if (frame != null) {
            this.b(frame);
         }

         int rotation = com.tencent.liteav.c.j.a().e();
         int lastRotation = com.tencent.liteav.c.j.a().f();
         int degrees;
         if (this.t != 0) {
            // A rotation saved by b(frame) takes priority over c.j's stored value and is then
            // cleared.
            degrees = Math.abs(rotation - this.t);
            this.t = 0;
         } else {
            degrees = Math.abs(rotation - lastRotation);
         }

         if (frame != null && (degrees == 90 || degrees == 270)) {
            this.c(this.o);
         }

         this.a(this.q, this.o);
         // Records the new rotation as the baseline for the next mode-2 change.
         com.tencent.liteav.c.j.a().b(rotation);
      }
   }

   /**
    * Read by b(int, frame) and passed to the overlay helpers when their lists are empty.
    */
   public void a(com.tencent.liteav.d.g size) {
      this.f_3 = size;
   }

   public void a(boolean enabled) {
      this.s = enabled;
   }

   /**
    * Forwarded only to c and r; h_3 does not receive it.
    */
   public void a(float[] transform) {
      com.tencent.liteav.beauty.d beauty = this.c;
      if (beauty != null) {
         beauty.a(transform);
      }

      l filter = this.r;
      if (filter != null) {
         filter.a(transform);
      }

   }
}
