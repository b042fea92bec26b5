/*
 * Shows a lottery wheel screen. The activity inflates a view-binding layout, embeds the Compose
 * Turntable in one of its views, and wires the toolbar, the records menu and an address form to
 * TurntableViewModel. It observes the view model's LiveData for submit results, draw results,
 * address-form visibility and a background image path, then requests the wheel and background
 * data. Turntable reads the items and target angle from the same view model and rotates the wheel
 * image and canvas by the animated angle. Tapping the pointer enables a 5-second tween and calls
 * model.start().
 */
package com.lorratec.study.ui.activity

import android.content.Intent
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import coil.load
import com.lorratec.study.R
import com.lorratec.study.databinding.ActivityTurntableBinding
import com.lorratec.study.vm.TurntableViewModel
import com.lorratec.study.vo.TurntableItem
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.sin
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TurntableActivity : BaseActivity() {

    /**
     * Assigned first in onCreate, before any listener or observer touches a view.
     */
    private lateinit var binding: ActivityTurntableBinding
    private val viewModel by viewModels<TurntableViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTurntableBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The Compose wheel gets the activity's own view model, so it sees the same LiveData the
        // requests below fill.
        binding.viewTurntable.setContent {
            MaterialTheme { Turntable(model = viewModel) }
        }

        binding.tvMenu.setOnClickListener {
            startActivity(Intent(mContext, LotteryRecordsActivity::class.java))
        }
        binding.btnSubmit.setOnClickListener {
            viewModel.submitAddress(
                binding.etName.text.toString(),
                binding.etContactMethod.text.toString(),
                binding.etAddress.text.toString()
            )
        }

        viewModel.resource.observe(this) { resource ->
            when (resource) {
                is Resource.Success -> {
                    val list = resource.data
                }
            }
        }

        // On success a toast is shown and the address form is hidden through the view model. On
        // error the exception message is toasted.
        viewModel.submitAddressResult.observe(this) { resource ->
            when (resource) {
                is Resource.Success -> {
                    toast("提交成功")
                    viewModel.setLayoutAddressVisible(false)
                }
                is Resource.Error -> toast(resource.exception.message)
            }
        }

        // Only a successful draw result produces feedback, a toast of its msg. Errors are ignored.
        viewModel.resultLiveData.observe(this) { resource ->
            when (resource) {
                is Resource.Success -> lifecycleScope.launch { toast(resource.data.msg) }
                is Resource.Error -> {}
            }
        }
        viewModel.layoutAddressVisible.observe(this) {
            binding.layoutAddress.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.bg.observe(this) {
            when (it) {
                is Resource.Success -> {
                    // The returned path is appended to a fixed host prefix and loaded by Coil into
                    // ivBg.
                    binding.ivBg.load("http://study-images.example/" + it.data)
                }
            }
        }
        // Both requests are fired last, after every observer above is attached.
        viewModel.getTurntable()
        viewModel.getTurntableBg()
    }
}

/**
 * 大转盘
 *
 */
@Composable
fun Turntable(model: TurntableViewModel) {
  val resource = model.resource.observeAsState()
  // With the empty default the item count is 0, so the canvas draws no sectors.
  val items = model.items.observeAsState(emptyList<TurntableItem>())
  val angle = model.angle.observeAsState(initial = 0f)

  Column(verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally) {

    val isAnim = remember { mutableStateOf(false) }
    // Before the first tap, snap() makes angle changes jump with no animation. Once isAnim is
    // true, every new target angle animates over 5000 ms.
    val angleAnim = animateFloatAsState(
      targetValue = angle.value,
      if (isAnim.value) tween(5000) else snap())

    val size = items.value?.size ?: 0
    // For example, 6 items give 60° per sector. With 0 items this divides by zero, but every use
    // is behind the size > 0 check.
    val eachAngle = 360f / size // 每片扇形的角度
    // This centres the first sector at 12 o'clock, because canvas angles start at 3 o'clock and
    // run clockwise. With 6 items, start is -30 - 90 = -120, so the sector sweeps to -60 and its
    // middle sits at -90.
    var start = -eachAngle / 2 - 90

    val colors = arrayListOf(Color(255, 244, 214), Color.White)

    val diameter = 300.dp // 直径
    // 300 × 0.7 / 2 = 105dp, and the height is 105 × 87 / 133 ≈ 68.7dp. Both are used only as
    // padding that shrinks the pointer image inside the 300dp box.
    val startPoint = (diameter.value * 0.7 / 2).dp
    val startPointHeight = startPoint * 87 / 133
    // This is the rotation applied to each sector's bitmap. It grows by eachAngle per sector, so
    // image i sits at i × eachAngle, matching the text sectors.
    var imageAngle = 0f

    Box(contentAlignment = Alignment.TopCenter) {
      Image(painter = painterResource(id = R.mipmap.bg_turnplate),
        contentDescription = null,
        modifier = Modifier
          .size(diameter)
          .rotate(angleAnim.value),
      )

      // Padding of diameter/20 is 15dp per side, leaving a 270dp square. That matches the
      // (diameter - 30.dp) / 2 radius below, so radius equals half the drawing size.
      Canvas(modifier = Modifier
        .size(diameter)
        .padding(diameter / 20)
        .graphicsLayer()
        .rotate(angleAnim.value)) {
          val paint = Paint().apply {
            style = Paint.Style.FILL
            textSize = 40f // 字体大小
            isAntiAlias = true
            letterSpacing = 0.1f
            color = android.graphics.Color.RED
          }

          // 扇形半径 转盘半径-边框
          val radius = (diameter - 30.dp).toPx() / 2

          // 如果圆盘总数大于0
          if (size > 0) {
            // 依次旋转并画出每一个扇形
            repeat(size) {
              val color = colors[it % colors.size]

              // With no topLeft or size, the arc fills the whole padded square, giving one pie
              // slice of the 270dp circle.
              drawArc(
                color = color,
                startAngle = start,
                sweepAngle = eachAngle,
                useCenter = true
              )

              // This outer arc of the current sector is the baseline along which the item name is
              // drawn.
              val path = Path().apply {
                addArc(
                  RectF(
                    center.y - radius,
                    center.y - radius,
                    center.x + radius,
                    center.y + radius
                  ),
                  start,
                  eachAngle
                )
              }

              val textLength = paint.measureText(items.value!![it].name)
              // 获取扇形中占比较大的弧线被切割成三角形的底边长度
              val height = ((sin(eachAngle / 2 / 180 * Math.PI)) * radius).toFloat()
              // 要居中显示，需要从中心点累加的长度
              val startX = height - textLength / 2
              // startX centres the name by using half the chord (sin of half the sector angle ×
              // radius) as an estimate of half the arc length. For 60° sectors that is 0.5 ×
              // radius. The vertical offset radius/6 pushes the text inward from the rim.
              drawContext.canvas.nativeCanvas.drawTextOnPath(items.value!![it].name, path, startX, radius / 6, paint)

              // 下面绘制图片
              val angleTemp = imageAngle
              val size = drawContext.size
              // save/restore confines the rotation to this sector's bitmap. Without it, later arcs
              // and text would inherit the accumulated rotation.
              drawContext.canvas.save()
              drawContext.transform.rotate(angleTemp, center)
              imageAngle += eachAngle

              val bitmap = items.value!![it].bitmap
              // Items with no bitmap get only their name. Before rotation, the image is centred
              // horizontally on the canvas centre at x = radius, around y = radius/3, which is in
              // the top sector.
              if (bitmap != null) {
                // 通过偏移的方式让图片居中
                drawImage(image = bitmap.asImageBitmap(),
                  topLeft = Offset(radius - bitmap.width / 2,
                    radius / 3 - bitmap.width / 2))
              }

              drawContext.canvas.restore()
              drawContext.size = size

              // Advancing start by one sweep makes the sectors tile the full 360° with no gaps.
              start += eachAngle
            }
          }
        }

      // Declared last in the Box, so the pointer is drawn on top of the wheel and canvas and
      // receives the taps.
      Image(painter = painterResource(id = R.mipmap.ic_turnplate_pointer),
        contentDescription = null,
        modifier = Modifier
          .size(diameter)
          .padding(
            start = startPoint,
            top = startPointHeight,
            end = startPoint,
            bottom = startPoint
          )
          .pointerInput(Unit) {
            // isAnim is set before model.start(), so the angle change that follows animates as a
            // tween instead of snapping.
            detectTapGestures(onTap = {
              isAnim.value = true
              model.start()
            })
          })
      }
  }
}

@Composable
fun Preview() {
  // The theme wraps an empty body, so this composable draws nothing.
  MaterialTheme {
  }
}
